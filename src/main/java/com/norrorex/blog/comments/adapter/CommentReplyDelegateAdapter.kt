/*
 * Delegate for replies, supplying the answer row layout in place of the plain comment row.
 */
package com.norrorex.blog.comments.adapter

import com.norrorex.blog.R

class CommentReplyDelegateAdapter(commentActions: CommentsDelegateAdapter.OnCommentSelectedListener) :
    CommentsDelegateAdapter(commentActions) {

    override fun getCommentLayout(): Int = R.layout.mediquowp_answer_comment_row
}
