package com.norrorex.blog.webservices.endpoints

import com.norrorex.blog.webservices.entities.CategoryListResponse
import com.norrorex.blog.webservices.entities.CommentListResponse
import com.norrorex.blog.webservices.entities.MediaListResponse
import com.norrorex.blog.webservices.entities.PostListResponse
import com.norrorex.blog.webservices.entities.TagListResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The blog's REST endpoints, relative to the base URL ending in wp-json/wp/v2/. Id lists are
 * comma-separated strings; a null parameter is left out of the query. Every list response is
 * turned into the {data, meta} shape by PaginatedResponseInterceptor.
 */
interface WordPressApi {

    @GET("posts")
    fun getPostsList(
        @Query("page") page: Int? = null,
        @Query("slug") slugs: String? = null,
        @Query("categories") categories: String? = null,
        @Query("lang") lang: String? = null
    ): Single<PostListResponse>

    @GET("media")
    fun getMediaList(
        @Query("include") ids: String?,
        @Query("parent") post: String?
    ): Single<MediaListResponse>

    @GET("categories")
    fun getCategoriesList(
        @Query("page") page: Int,
        @Query("include") categories: String?,
        @Query("lang") lang: String?
    ): Single<CategoryListResponse>

    @GET("comments")
    fun getCommentsList(
        @Query("page") page: Int,
        @Query("post") comments: String?,
        @Query("lang") lang: String?
    ): Single<CommentListResponse>

    @GET("tags")
    fun getTagsList(
        @Query("page") page: Int,
        @Query("include") include: String?,
        @Query("lang") lang: String?
    ): Single<TagListResponse>
}
