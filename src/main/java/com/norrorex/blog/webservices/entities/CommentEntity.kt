/*
 * Holds one comment record for Moshi, whose @Json annotations map snake_case keys such as
 * author_name onto camelCase properties; post, status and dateGmt may be null.
 */
package com.norrorex.blog.webservices.entities

import com.squareup.moshi.Json

data class CommentEntity(
    val id: Int,
    val parent: Int,
    val author: Int,
    val date: String,
    val content: Content,
    val link: String,
    val type: String,
    @Json(name = "author_name")
    val authorName: String,
    @Json(name = "author_url")
    val authorUrl: String,
    @Json(name = "author_avatar_urls")
    val authorAvatarUrls: Map<String, String>,
    val post: Int?,
    val status: String?,
    @Json(name = "date_gmt")
    val dateGmt: String?
) {
    /**
     * Nested type that keeps the content object's two fields, rendered and protected, together
     * under one property.
     */
    data class Content(
        val rendered: String,
        val protected: Boolean
    )
}
