/*
 * A named group of professionals, usable wherever a DiscoveredItem is expected.
 */
package com.norrorex.chat.domain.entities

import androidx.annotation.Keep

@Keep
data class Section(
    val key: String?,
    val display_name: String?,
    val professionals: List<Professional>?
): DiscoveredItem
