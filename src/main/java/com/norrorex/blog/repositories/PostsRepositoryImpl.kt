/*
 * Fetches WordPress posts page by page and enriches each with its featured media, its category
 * objects and, optionally, its comment count. requestFirstPosts resets the page cursor and cache,
 * then requestNextPosts advances until the API reports no next page, after which calls complete
 * empty. For each page the media, category and comment requests are built from the page's IDs,
 * zipped and merged into Post copies, which are cached only when all of them succeed.
 */
package com.norrorex.blog.repositories

import com.norrorex.blog.extensions.toSimpleList
import com.norrorex.blog.models.Entity2ModelMapper
import com.norrorex.blog.models.Media
import com.norrorex.blog.models.Post
import com.norrorex.blog.webservices.endpoints.WordPressApi
import com.norrorex.blog.webservices.entities.MediaEntity
import com.norrorex.blog.webservices.entities.PostEntity
import com.norrorex.blog.webservices.entities.PostListResponse

import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

internal class PostsRepositoryImpl(
        private val wordPressApi: WordPressApi,
        private val categoriesRepository: CategoriesRepository,
        private val commentsRepository: CommentsRepository,
        private val postMapper: Entity2ModelMapper<PostEntity, Post>,
        private val mediaMapper: Entity2ModelMapper<MediaEntity, Media>
) : PostsRepository {

    /**
     * Holds every post merged since the last requestFirstPosts; extractPosts appends to it on
     * success.
     */
    private var posts = mutableListOf<Post>()
    /**
     * Page number the next requestNextPosts call asks for, taken from the previous response's
     * next-page value.
     */
    private var nextPage = 1
    private var allPagesFetched = false
    private val tags = mutableListOf<Int>()

    /**
     * Stays at Int.MAX_VALUE until the first page response reports the real item count.
     */
    override var totalPostsCount: Int = Int.MAX_VALUE
        private set

    /**
     * Emits the cached list object itself rather than a snapshot, so its contents reflect whatever
     * pages have been appended when it is read.
     */
    override val allFetchedPosts: Single<List<Post>>
        get() = Single.just(posts)

    /**
     * Replaces the filter in place without resetting paging; it applies from the next listing
     * request, so call requestFirstPosts to restart with the new filter.
     */
    override fun setIncludeTags(tags: List<Int>) {
        this.tags.clear()
        this.tags.addAll(tags)
    }

    override fun getPostBySlug(slug: String, lang: String?): Single<Post> =
            wordPressApi
                    .getPostsList(slugs = listOf(slug).toSimpleList(), lang = lang)
                    .flatMap {
                        extractSinglePost(it, lang)
                    }

    /**
     * Resets cursor, done flag and cache before fetching, so a new session never mixes with
     * earlier pages.
     */
    override fun requestFirstPosts(fetchFirstComments: Boolean, lang: String?): Maybe<List<Post>> {
        nextPage = 1
        allPagesFetched = false
        posts.clear()

        return requestNextPosts(fetchFirstComments, lang)
    }

    /**
     * Completes empty with no network call once the last page was reached; otherwise fetches
     * nextPage with the current tag filter, or no category filter when tags is empty.
     */
    override fun requestNextPosts(fetchFirstComments: Boolean, lang: String?): Maybe<List<Post>> =
            if (allPagesFetched) {
                Maybe.empty()
            } else {
                wordPressApi
                        .getPostsList(page = nextPage,lang = lang,
                                categories = if (tags.isNotEmpty()) tags.toSimpleList() else null)
                        .flatMapMaybe {
                            extractPosts(it, fetchFirstComments, lang)
                        }
            }

    /**
     * Same join as extractPosts but with no comments and no paging state, and only the first
     * merged post is emitted, so an empty response fails on that indexing. Every post must have a
     * non-null categories list, or collecting the IDs throws.
     */
    private fun extractSinglePost(response: PostListResponse, lang: String?): Single<Post> {
        /** Acquire post IDs for later media request */
        val postsIds = response.data.map { it.id }.toSimpleList()

        /** Acquire media IDs for later media request */
        val mediaIds = response.data.map { it.featuredMedia }.toSimpleList()

        /** Request media */
        val mediaSingle = wordPressApi.getMediaList(ids = mediaIds, post = postsIds)

        /** Acquire categories IDs for later categories request */
        val categoriesIds: List<Int> = response.data
                .flatMap { post -> post.categories!! }

        /** Request categories */
        val categoriesSingle = categoriesRepository.getCategories(categoriesIds.toSimpleList(), lang)


        /** Join splitted requests results */
        return Singles.zip(
                Single.just(response),
                mediaSingle,
                categoriesSingle
        ) { postsResponse, mediaResponse, categories ->
            val medias = mediaResponse.data.map(mediaMapper::fromEntity)

            postsResponse.data.map { postEntity ->
                var post = postMapper.fromEntity(postEntity)

                // Add media to each post
                post = post.copy(
                        featuredMedia = medias.firstOrNull { it.post == postEntity.id }
                )

                // Each category ID on the post must appear in the fetched categories; a missing
                // one makes the non-null assertion throw and fails the Single.
                post = post.copy(
                        categories = postEntity.categories?.map { categoryId ->
                            categories.firstOrNull { it.id == categoryId }!!
                        }
                )

                post
            }
        }.map { it[0] }

    }

    /**
     * Paging state is updated as soon as the page arrives, before the zipped requests run; if
     * media, categories or comments fail, the whole page fails and nothing is added to the cache.
     */
    private fun extractPosts(posts: PostListResponse, fetchFirstComments: Boolean, lang: String?): MaybeSource<out List<Post>> {
        totalPostsCount = posts.meta.itemsCount

        /** Update page to fetch */
        if (posts.meta.nextPage != null) {
            // For example, a response naming page 3 as next makes the following requestNextPosts
            // fetch page 3; a null next page marks the listing finished.
            nextPage = posts.meta.nextPage!!
        } else {
            allPagesFetched = true
        }

        /** Acquire post IDs for later comments request */
        val postsIds = posts.data.map { it.id }.toSimpleList()

        /** Acquire media IDs for later media request */
        val mediaIds = posts.data.map { it.featuredMedia }.toSimpleList()

        /** Request media */
        val mediaSingle = wordPressApi.getMediaList(ids = mediaIds, post = postsIds)

        /** Acquire categories IDs for later categories request */
        val categoriesIds: List<Int> = posts.data
                .flatMap { post -> post.categories!! }

        /** Request categories */
        val categoriesSingle = categoriesRepository.getCategories(categoriesIds.toSimpleList(), lang)

        /** Request comments */
        var commentsSingle: Single<Map<Int, Int>> = (commentsRepository as CommentsRepositoryImpl).getAllComments(postsIds, lang)
        // Replacing the comments Single with an empty map makes every post fall back to a count of
        // 0, just as any post missing from a real comments map does.
        if (!fetchFirstComments)
            commentsSingle = Single.just(emptyMap()) // Comments counts not needed


        /** Join splitted requests results */
        return Singles.zip(
                Single.just(posts),
                mediaSingle,
                categoriesSingle,
                commentsSingle
        ) { postsResponse, mediaResponse, categories, comments ->
            val medias = mediaResponse.data.map(mediaMapper::fromEntity)

            postsResponse.data.map { postEntity ->
                var post = postMapper.fromEntity(postEntity)

                // Add media to each post
                post = post.copy(
                        featuredMedia = medias.firstOrNull { it.post == postEntity.id }
                )

                post = post.copy(
                        categories = postEntity.categories?.map { categoryId ->
                            categories.firstOrNull { it.id == categoryId }!!
                        }
                )

                post = post.copy(
                        commentsCount = comments[postEntity.id] ?: 0
                )

                post
            }
        }.doOnSuccess { this.posts.addAll(it) }.toMaybe()
    }

}
