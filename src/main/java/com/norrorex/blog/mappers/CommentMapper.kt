/*
 * Converts a comment entity to the Comment model field by field, taking the rendered content text.
 */
package com.norrorex.blog.mappers

import com.norrorex.blog.models.Comment
import com.norrorex.blog.models.Entity2ModelMapper
import com.norrorex.blog.webservices.entities.CommentEntity

class CommentMapper : Entity2ModelMapper<CommentEntity, Comment> {
    override fun fromEntity(from: CommentEntity) = with(from) {
        // A null post id becomes -1 in the model.
        Comment(
            id,
            post ?: -1,
            parent,
            status,
            author,
            authorName,
            authorAvatarUrls,
            date,
            content.rendered
        )
    }

}
