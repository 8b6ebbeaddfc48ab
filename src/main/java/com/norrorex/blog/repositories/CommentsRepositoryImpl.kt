/*
 * Keeps an in-memory cache of comments grouped by post id. getAllComments clears the cache,
 * downloads every comment page from the WordPress API, maps the comments and groups them by post,
 * then emits per-post counts. The two read methods only look at this cache, so they give empty
 * results until a getAllComments stream has emitted.
 */
package com.norrorex.blog.repositories

import com.norrorex.blog.models.Comment
import com.norrorex.blog.models.Entity2ModelMapper
import com.norrorex.blog.webservices.endpoints.WordPressApi
import com.norrorex.blog.webservices.entities.CommentEntity

import io.reactivex.Single
import io.reactivex.functions.BiFunction

class CommentsRepositoryImpl(
    private val wordPressApi: WordPressApi,
    private val commentMapper: Entity2ModelMapper<CommentEntity, Comment>
) : CommentsRepository {
    /**
     * The key is the post id, and each list keeps the comments in the order the API paged them.
     */
    private val messages = hashMapOf<Int, MutableList<Comment>>()

    override fun getAllFetchedCommentsByPost(postId: Int): Single<List<Comment>> {
        // Returns a copy of the cached list, and a post with no cached comments yields an empty
        // list.
        return Single.just(messages[postId]?.toList() ?: listOf())
    }

    override fun getTotalMessagesByPostCount(): Map<Int, Int> {
        val result = mutableMapOf<Int, Int>()
        messages.forEach {
            result[it.key] = it.value.size
        }
        return result
    }

    internal fun getAllComments(postIds: String?, lang: String?): Single<Map<Int, Int>> {
        // The cache is cleared when this is called, not when the stream is subscribed, so it stays
        // empty until the new download emits.
        messages.clear()
        return getPaginatedComments(postIds = postIds, lang = lang)
            .map { comments ->
                comments.map(commentMapper::fromEntity).forEach { message ->
                    if (messages[message.post] == null) {
                        messages[message.post] = mutableListOf()
                    }
                    messages[message.post]!!.add(message)
                }
                // For example, comments on posts 3, 3 and 5 give {3=2, 5=1}.
                getTotalMessagesByPostCount()
            }
    }

    private fun getPaginatedComments(
        page: Int = 1, postIds: String? = null, lang: String? = null
    ): Single<List<CommentEntity>> =
        wordPressApi.getCommentsList(
            page = page,
            comments = postIds,
            lang = lang
        ).flatMap { response ->
            val nextPage = response.meta.nextPage
            if (nextPage == null) {
                Single.just(response.data)
            } else {
                Single.just(response.data).zipWith(
                    getPaginatedComments(
                        page = nextPage,
                        postIds = postIds,
                        lang = lang
                    ),
                    BiFunction { list, list2 -> list + list2 }
                )
            }
        }
}
