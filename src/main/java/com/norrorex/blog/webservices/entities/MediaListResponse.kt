/*
 * Wraps a list of MediaEntity records together with a PaginationMetaData value.
 */
package com.norrorex.blog.webservices.entities

data class MediaListResponse(
    val data: List<MediaEntity>,
    val meta: PaginationMetaData
)
