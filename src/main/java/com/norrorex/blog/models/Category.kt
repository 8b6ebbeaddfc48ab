/*
 * Immutable value type holding an id, name, taxonomy string and nullable parent number.
 */
package com.norrorex.blog.models

data class Category(
    val id: Int,
    val name: String,
    val taxonomy: String,
    val parent: Int?
)
