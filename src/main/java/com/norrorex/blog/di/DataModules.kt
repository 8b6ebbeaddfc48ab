/*
 * Builds the Koin module that wires the blog's data layer as singletons: repositories,
 * entity-to-model mappers, the Retrofit-built WordPressApi and the HTTP toolkit behind it.
 * Repositories pull the mappers by string qualifier, Retrofit pulls the named client, call adapter
 * and converter, and the client pulls the named interceptor. Koin resolves each `single` lazily on
 * first lookup, so the declaration order inside the module does not matter. Each qualifier string
 * must match exactly between its definition and its `get(named(...))` call, or resolution fails at
 * runtime.
 */
package com.norrorex.blog.di

import com.norrorex.blog.mappers.CategoryMapper
import com.norrorex.blog.mappers.CommentMapper
import com.norrorex.blog.mappers.MediaMapper
import com.norrorex.blog.mappers.PostMapper
import com.norrorex.blog.mappers.TagMapper
import com.norrorex.blog.models.Category
import com.norrorex.blog.models.Comment
import com.norrorex.blog.models.Entity2ModelMapper
import com.norrorex.blog.models.Media
import com.norrorex.blog.models.Post
import com.norrorex.blog.models.Tag
import com.norrorex.blog.repositories.CategoriesRepository
import com.norrorex.blog.repositories.CategoriesRepositoryImpl
import com.norrorex.blog.repositories.CommentsRepository
import com.norrorex.blog.repositories.CommentsRepositoryImpl
import com.norrorex.blog.repositories.PostsRepository
import com.norrorex.blog.repositories.PostsRepositoryImpl
import com.norrorex.blog.repositories.TagsRepository
import com.norrorex.blog.repositories.TagsRepositoryImpl
import com.norrorex.blog.webservices.endpoints.WordPressApi
import com.norrorex.blog.webservices.entities.CategoryEntity
import com.norrorex.blog.webservices.entities.CommentEntity
import com.norrorex.blog.webservices.entities.MediaEntity
import com.norrorex.blog.webservices.entities.PostEntity
import com.norrorex.blog.webservices.entities.TagEntity
import com.norrorex.blog.webservices.toolkit.OkHttpClientFactory
import com.norrorex.blog.webservices.toolkit.PaginatedResponseInterceptor
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

val dataModule = module {

    /*
     * Repositories
     */

    single<PostsRepository> {
        // The unqualified `get()` calls resolve by the constructor parameter's inferred type, and
        // the named calls pick mappers declared below. Arguments are positional, so they must
        // follow the constructor's parameter order.
        PostsRepositoryImpl(
            get(),
            get(),
            get(),
            get(named("WPpostMapper")),
            get(named("WPmediaMapper"))
        )
    }

    single<CategoriesRepository> {
        // Takes one unqualified dependency plus the category mapper, and the comments and tags
        // repositories below follow the same pattern.
        CategoriesRepositoryImpl(
            get(),
            get(named("WPcategoryMapper"))
        )
    }

    single<CommentsRepository> {
        CommentsRepositoryImpl(
            get(),
            get(named("WPcommentMapper"))
        )
    }

    single<TagsRepository> {
        TagsRepositoryImpl(
            get(),
            get(named("WPtagMapper"))
        )
    }

    /*
     * Models mappers
     */

    single<Entity2ModelMapper<CategoryEntity, Category>>(
        named("WPcategoryMapper")
    ) { CategoryMapper() }

    // Of the repositories shown, only the posts repository asks for this media mapper.
    single<Entity2ModelMapper<MediaEntity, Media>>(
        named("WPmediaMapper")
    ) { MediaMapper() }

    single<Entity2ModelMapper<PostEntity, Post>>(
        named("WPpostMapper")
    ) { PostMapper() }

    single<Entity2ModelMapper<CommentEntity, Comment>>(
        named("WPcommentMapper")
    ) { CommentMapper() }

    single<Entity2ModelMapper<TagEntity, Tag>>(
        named("WPtagMapper")
    ) { TagMapper() }

    /*
     * Webservices
     */

    single {
        // Retrofit rejects a base URL that does not end in a slash, and relative endpoint paths
        // are appended after it. The created WordPressApi is registered with no qualifier, so a
        // plain `get()` of that type receives it.
        Retrofit.Builder()
            .baseUrl("https://health-app.example/blog/wp-json/wp/v2/")
            .client(get(named("WPokhttpClient")))
            .addCallAdapterFactory(get(named("WPcallAdapter")))
            .addConverterFactory(get(named("WPconverter")))
            .build()
            .create(WordPressApi::class.java)
    }

    /*
     * Toolkit.
     */

    single<Interceptor>(named("WPpaginatedInterceptor")) {
        // Registered under a name so the client definition below selects this interceptor by
        // qualifier.
        PaginatedResponseInterceptor()
    }

    single<OkHttpClient>(named("WPokhttpClient")) {
        // The factory receives a one-element list of interceptors.
        OkHttpClientFactory.createOkHttpClient(
            listOf(get<Interceptor>(named("WPpaginatedInterceptor")))
        )
    }

    single<CallAdapter.Factory>(named("WPcallAdapter")) {
        // Lets WordPressApi methods return RxJava 2 types.
        RxJava2CallAdapterFactory.create()
    }

    single<Converter.Factory>(named("WPconverter")) {
        // KotlinJsonAdapterFactory uses reflection to map JSON onto Kotlin classes, honouring
        // nullability and default parameter values.
        MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build())
    }
}
