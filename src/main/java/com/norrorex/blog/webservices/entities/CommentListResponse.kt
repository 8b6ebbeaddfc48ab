/*
 * Wraps a list of CommentEntity records together with a PaginationMetaData value.
 */
package com.norrorex.blog.webservices.entities

data class CommentListResponse(
    val data: List<CommentEntity>,
    val meta: PaginationMetaData
)
