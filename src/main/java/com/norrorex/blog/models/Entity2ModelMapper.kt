/*
 * Contract for converting an entity of type E into a model M.
 */
package com.norrorex.blog.models

interface Entity2ModelMapper<in E, out M> : ModelMapper {
    fun fromEntity(from: E): M
}
