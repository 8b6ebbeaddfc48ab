/*
 * Immutable post record; content, media, categories and tags may be null, and comment count
 * defaults to zero.
 */
package com.norrorex.blog.models

data class Post(
    val id: Int,
    val title: String,
    val excerpt: String,
    val content: String?,
    val date: String,
    val featuredMedia: Media? = null,
    val link: String,
    val categories: List<Category>? = null,
    val tags: List<Tag>? = null,
    val commentStatus: String?,
    val commentsCount: Int = 0
)
