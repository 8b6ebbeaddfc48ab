/*
 * Picks an image URL: empty for null media, the "medium_large" size URL if present, else the main
 * source URL.
 */
@file:JvmName("MediaKt")

package com.norrorex.blog.models

fun Media?.getBestSourceUrl(): String {
    val media = this
    if (media == null) return ""

    if (media.sizes.isEmpty()) return media.sourceUrl

    if (media.sizes.containsKey("medium_large")) {
        return media.sizes.getValue("medium_large").sourceUrl
    } else {
        return media.sourceUrl
    }
}
