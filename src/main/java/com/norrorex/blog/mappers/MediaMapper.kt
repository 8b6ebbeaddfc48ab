/*
 * Converts a media entity to the Media model, copying its top-level fields directly.
 */
package com.norrorex.blog.mappers

import com.norrorex.blog.models.Entity2ModelMapper
import com.norrorex.blog.models.Media
import com.norrorex.blog.webservices.entities.MediaEntity

class MediaMapper : Entity2ModelMapper<MediaEntity, Media> {
    override fun fromEntity(from: MediaEntity) = with(from) {
        Media(
            id = id,
            sourceUrl = sourceUrl,
            post = post,
            altText = altText,
            sizes = mediaDetails.sizes.mapValues {
                // Each size keeps its key, such as "medium_large", with width, height and URL
                // copied.
                Media.MediaSizeDetails(it.value.width, it.value.height, it.value.sourceUrl)
            }
        )
    }
}
