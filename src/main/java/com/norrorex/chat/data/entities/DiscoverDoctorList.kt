/*
 * Holds one nullable Sections value under a property named data.
 */
package com.norrorex.chat.data.entities

import androidx.annotation.Keep
import com.norrorex.chat.domain.entities.Sections

@Keep
data class DiscoverDoctorList(
    val data: Sections?,
)
