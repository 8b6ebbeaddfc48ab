/*
 * Moshi-mapped pagination block that maps snake_case JSON keys onto camelCase properties; the next
 * and previous page fields are nullable, so a missing or null key decodes to null instead of
 * failing.
 */
package com.norrorex.blog.webservices.entities

import com.squareup.moshi.Json

/**
 * Each key is annotated as both constructor parameter and field, so the rename applies whether
 * Moshi builds the object through the constructor or by setting fields.
 */
data class PaginationMetaData(
    @param:Json(name = "total_items") @field:Json(name = "total_items") val itemsCount: Int,
    @param:Json(name = "total_pages") @field:Json(name = "total_pages") val pagesCount: Int,
    @param:Json(name = "next_page") @field:Json(name = "next_page") val nextPage: Int?,
    @param:Json(name = "next_per_page") @field:Json(name = "next_per_page") val nextPageItemsCount: Int?,
    @param:Json(name = "prev_page") @field:Json(name = "prev_page") val prevPage: Int?,
    @param:Json(name = "prev_per_page") @field:Json(name = "prev_per_page") val prevPageItemsCount: Int?
)
