/*
 * Immutable tag value with id, name and taxonomy, compared by value.
 */
package com.norrorex.blog.models

data class Tag(
        val id: Int,
        val name: String,
        val taxonomy: String
)
