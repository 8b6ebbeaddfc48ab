/*
 * Contract for loading posts in first and next batches, optionally with comments, plus filtering
 * by tags, lookup by slug, and reading the posts fetched so far.
 */
package com.norrorex.blog.repositories

import com.norrorex.blog.models.Post

import io.reactivex.Maybe
import io.reactivex.Single

interface PostsRepository {
    fun setIncludeTags(tags: List<Int>)

    fun requestFirstPosts(fetchFirstComments: Boolean = false, lang: String? = null): Maybe<List<Post>>
    fun requestNextPosts(fetchFirstComments: Boolean = false, lang: String? = null): Maybe<List<Post>>

    fun getPostBySlug(slug: String, lang: String? = null): Single<Post>
    val totalPostsCount: Int
    val allFetchedPosts: Single<List<Post>>
}
