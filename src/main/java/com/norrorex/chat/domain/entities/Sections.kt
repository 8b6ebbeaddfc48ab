/*
 * Wraps the nullable list of Section groups carried by DiscoverDoctorList.
 */
package com.norrorex.chat.domain.entities

import androidx.annotation.Keep

@Keep
data class Sections(
    val sections: List<Section>?
)
