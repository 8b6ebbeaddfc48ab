/*
 * Pairs one page of decoded posts with its pagination metadata, read from the keys data and meta.
 */
package com.norrorex.blog.webservices.entities

data class PostListResponse(
    val data: List<PostEntity>,
    val meta: PaginationMetaData
)
