/*
 * Converts a tag entity to the Tag model by copying its id, name and taxonomy unchanged.
 */
package com.norrorex.blog.mappers

import com.norrorex.blog.models.Entity2ModelMapper
import com.norrorex.blog.models.Tag
import com.norrorex.blog.webservices.entities.TagEntity

class TagMapper : Entity2ModelMapper<TagEntity, Tag> {
    override fun fromEntity(from: TagEntity) = with(from) {
        Tag(id, name, taxonomy)
    }

}
