package com.norrorex.blog.webservices.entities

/**
 * One page of tags, with its pagination details in meta.
 */
data class TagListResponse(
    val data: List<TagEntity>,
    val meta: PaginationMetaData
)
