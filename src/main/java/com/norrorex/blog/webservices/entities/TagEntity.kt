package com.norrorex.blog.webservices.entities

/**
 * A post tag as the tags endpoint sends it; only the fields TagMapper reads.
 */
data class TagEntity(
    val id: Int,
    val name: String,
    val taxonomy: String
)
