/*
 * Module-internal wrapper whose nullable list of Professional callers must null-check before use.
 */
package com.norrorex.chat.data.entities

import com.norrorex.chat.domain.entities.Professional

internal data class ProfessionalList(val data: List<Professional>?)
