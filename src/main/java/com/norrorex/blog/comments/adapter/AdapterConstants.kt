/*
 * View-type ids that CommentsAdapter uses as delegate keys.
 */
package com.norrorex.blog.comments.adapter

const val COMMENT = 1
const val COMMENT_REPLY = 2
