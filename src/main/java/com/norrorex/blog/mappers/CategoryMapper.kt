/*
 * Converts a category entity to the Category model, copying its id, name, taxonomy and parent one
 * to one.
 */
package com.norrorex.blog.mappers

import com.norrorex.blog.models.Category
import com.norrorex.blog.models.Entity2ModelMapper
import com.norrorex.blog.webservices.entities.CategoryEntity

class CategoryMapper : Entity2ModelMapper<CategoryEntity, Category> {
    override fun fromEntity(from: CategoryEntity) =
        Category(from.id, from.name, from.taxonomy, from.parent)
}
