/*
 * Reverse contract, converting a model M back into an entity E.
 */
package com.norrorex.blog.models

interface Model2EntityMapper<out E, in M> {
    fun toEntity(from: M): E
}
