/*
 * Holds a list of ExternalAllergy items with integer page counters, nullable from/to bounds and
 * nullable neighbouring-page URLs.
 */
package com.norrorex.chat.data.entities

data class GetAllergiesResponse(
    val data          : List<ExternalAllergy>,
    val total         : Int,
    val per_page      : Int,
    val current_page  : Int,
    val last_page     : Int,
    val from          : Int?,
    val to            : Int?,
    val next_page_url : String?,
    val prev_page_url : String?
)
