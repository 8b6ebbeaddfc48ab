/*
 * Wire wrapper whose data holds the allergy returned by the post.
 */
package com.norrorex.chat.data.entities

data class PostAllergyResponse(val data: ExternalAllergy)
