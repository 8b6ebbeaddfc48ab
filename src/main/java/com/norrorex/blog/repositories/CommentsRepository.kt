/*
 * Contract for reading comments already cached per post, and per-post comment counts.
 */
package com.norrorex.blog.repositories

import com.norrorex.blog.models.Comment

import io.reactivex.Single

interface CommentsRepository {
    fun getAllFetchedCommentsByPost(postId: Int): Single<List<Comment>>
    fun getTotalMessagesByPostCount(): Map<Int, Int>
}
