/*
 * Carries one nullable ExternalDisease as the data of a post response.
 */
package com.norrorex.chat.data.entities

data class PostDiseaseResponse(val data: ExternalDisease?)
