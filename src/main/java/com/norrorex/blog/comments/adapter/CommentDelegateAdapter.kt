/*
 * Delegate for top-level comments, supplying the plain comment row layout.
 */
package com.norrorex.blog.comments.adapter

import com.norrorex.blog.R

class CommentDelegateAdapter(commentActions: CommentsDelegateAdapter.OnCommentSelectedListener) :
    CommentsDelegateAdapter(commentActions) {

    override fun getCommentLayout(): Int = R.layout.mediquowp_comment_row
}
