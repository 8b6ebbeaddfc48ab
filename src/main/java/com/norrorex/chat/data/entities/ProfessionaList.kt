/*
 * Holds a nullable list of Professional entries as one data object.
 */
package com.norrorex.chat.data.entities

import androidx.annotation.Keep
import com.norrorex.chat.domain.entities.Professional

/**
 * Keep stops code shrinkers from removing or renaming this class.
 */
@Keep
data class ProfessionaList(
    val data: List<Professional>?,
)
