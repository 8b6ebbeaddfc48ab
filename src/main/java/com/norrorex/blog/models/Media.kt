/*
 * Immutable media record whose sizes map links each size key to its own details.
 */
package com.norrorex.blog.models

data class Media(
    val id: Int,
    val sourceUrl: String,
    val post: Int?,
    val altText: String,
    val sizes: Map<String, MediaSizeDetails>
) {
    /**
     * Width, height and URL for one sizes entry.
     */
    data class MediaSizeDetails(
        val width: Int,
        val height: Int,
        val sourceUrl: String,
    )
}
