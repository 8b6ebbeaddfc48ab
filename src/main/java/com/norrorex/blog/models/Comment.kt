/*
 * Immutable comment record whose status may be null and whose avatar URLs sit in a string-keyed
 * map.
 */
package com.norrorex.blog.models

data class Comment(
    val id: Int,
    val post: Int,
    val parent: Int,
    val status: String?,
    val author: Int,
    val authorName: String,
    val authorAvatarUrls: Map<String, String>,
    val date: String,
    val content: String,
) {
}
