/*
 * Moshi-decoded post record; properties without @Json keep their JSON key names, and the nested
 * Title, Guid, Excerpt and Content types each unwrap an object holding a rendered string.
 */
package com.norrorex.blog.webservices.entities

import com.squareup.moshi.Json

/**
 * The first nine properties are non-null, so under Moshi's Kotlin adapter a post missing any of
 * them fails to decode; the rest are nullable.
 */
data class PostEntity(
    val id: Int,
    val date: String,
    val slug: String,
    val type: String,
    val link: String,
    val title: Title,
    val excerpt: Excerpt,
    val author: Int,
    @param:Json(name = "featured_media") @field:Json(name = "featured_media") val featuredMedia: Int,
    val guid: Guid?,
    val modified: String?,
    val status: String?,
    val content: Content?,
    val sticky: Boolean?,
    val template: String?,
    val format: String?,
    val categories: List<Int>?,
    val tags: List<Int>?,
    @param:Json(name = "date_gmt") @field:Json(name = "date_gmt") val dateGmt: String?,
    @param:Json(name = "modified_gmt") @field:Json(name = "modified_gmt") val modifiedGmt: String?,
    @param:Json(name = "comment_status") @field:Json(name = "comment_status") val commentStatus: String?,
    @param:Json(name = "ping_status") @field:Json(name = "ping_status") val pingStatus: String?
) {
    data class Title(
        val rendered: String
    )

    data class Guid(
        val rendered: String
    )

    /**
     * The backquoted name lets the property match the JSON key protected.
     */
    data class Excerpt(
        val rendered: String,
        val `protected`: Boolean
    )

    data class Content(
        val rendered: String,
        val `protected`: Boolean
    )
}
