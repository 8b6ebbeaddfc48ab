/*
 * Wraps one non-null OmniCardModel in a single data property.
 */
package com.norrorex.main.data.entities

data class OmniCardResponseData(
    val data: OmniCardModel
)
