/*
 * Defines the shape of one media item as decoded by Moshi from JSON, with nested data classes
 * mirroring the nested JSON objects. The @Json annotations map snake_case keys such as source_url
 * onto camelCase properties. Only the properties declared nullable, from guid onward, may hold
 * null.
 */
package com.norrorex.blog.webservices.entities

import com.squareup.moshi.Json

data class MediaEntity(
    val id: Int,
    val date: String,
    val slug: String,
    val type: String,
    val link: String,
    val title: Title,
    val author: Int,
    val caption: Caption,
    @Json(name = "alt_text") val altText: String,
    @Json(name = "media_type") val mediaType: String,
    @Json(name = "mime_type") val mimeType: String,
    @Json(name = "media_details") val mediaDetails: MediaDetails,
    @Json(name = "source_url") val sourceUrl: String,
    val guid: Guid?,
    val modified: String?,
    val status: String?,
    val template: String?,
    val description: Description?,
    val post: Int?,
    @Json(name = "date_gmt") val dateGmt: String?,
    @Json(name = "modified_gmt") val modifiedGmt: String?,
    @Json(name = "comment_status") val commentStatus: String?,
    @Json(name = "ping_status") val pingStatus: String?
) {
    /**
     * Each of these four wrappers holds a single rendered string taken from its JSON object.
     */
    data class Title(val rendered: String)
    data class Caption(val rendered: String)
    data class Description(val rendered: String)
    data class Guid(val rendered: String)

    /**
     * Holds the main file's pixel size plus its alternative sizes.
     */
    data class MediaDetails(
        val width: Int,
        val height: Int,
        val file: String,
        val sizes: Map<String, MediaSizeDetails>,
        @Json(name = "image_meta") val imageMeta: ImageMeta
    )  {
        /**
         * One entry of sizes, with its own file, dimensions, type and URL.
         */
        data class MediaSizeDetails(
            val file: String,
            val width: Int,
            val height: Int,
            @Json(name = "mime_type") val mimeType: String,
            @Json(name = "source_url") val sourceUrl: String
        )

        /**
         * Every field here is a string, even numeric-looking ones like iso, except keywords, which
         * is a list.
         */
        data class ImageMeta(
            val aperture: String,
            val credit: String,
            val camera: String,
            val caption: String,
            val copyright: String,
            val iso: String,
            val title: String,
            val orientation: String,
            val keywords: List<String>,
            @Json(name = "created_timestamp") val createdTimestamp: String,
            @Json(name = "focal_length") val focalLength: String,
            @Json(name = "shutter_speed") val shutterSpeed: String
        )
    }
}
