/*
 * Parcelable row model for one comment; its parent id decides which delegate CommentsAdapter uses
 * to show it.
 */
package com.norrorex.blog.comments.adapter

import android.os.Parcelable
import com.norrorex.blog.commons.adapter.ViewType
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommentUIItem(
    val id: Int,
    val parent: Int,
    val author: Int,
    val authorName: String,
    val authorAvatarUrls: Map<String, String>,
    val date: String,
    val content: String,
    val status: String?
) : ViewType, Parcelable {

    /**
     * Parent 0 marks a top-level comment.
     */
    override fun getViewType(): Int = if (parent == 0) COMMENT else COMMENT_REPLY
}
