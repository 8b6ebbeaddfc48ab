/*
 * Wraps a list of CategoryEntity records together with a PaginationMetaData value.
 */
package com.norrorex.blog.webservices.entities

data class CategoryListResponse(
    val data: List<CategoryEntity>,
    val meta: PaginationMetaData
)
