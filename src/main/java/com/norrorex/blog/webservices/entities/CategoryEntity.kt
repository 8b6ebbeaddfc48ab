/*
 * Holds one category record; count, description and parent are nullable, the other fields
 * required.
 */
package com.norrorex.blog.webservices.entities

data class CategoryEntity(
    val id: Int,
    val link: String,
    val name: String,
    val slug: String,
    val taxonomy: String,
    val count: Int?,
    val description: String?,
    val parent: Int?
)
