/*
 * Converts a post entity to the Post model, taking the rendered title, excerpt and optional
 * content.
 */
package com.norrorex.blog.mappers

import com.norrorex.blog.extensions.toSimpleDate
import com.norrorex.blog.models.Entity2ModelMapper
import com.norrorex.blog.models.Post
import com.norrorex.blog.webservices.entities.PostEntity

class PostMapper : Entity2ModelMapper<PostEntity, Post> {
    override fun fromEntity(from: PostEntity) = with(from) {
        // The date keeps only the part before 'T' with its parts reversed, so "yyyy-MM-ddT..."
        // becomes "dd/MM/yyyy".
        Post(
            id,
            title.rendered,
            excerpt.rendered,
            content?.rendered,
            date.toSimpleDate(),
            link = link,
            commentStatus = commentStatus
        )
    }
}
