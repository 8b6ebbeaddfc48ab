/*
 * Wire wrapper whose data holds the prescriptions list, possibly null.
 */
package com.norrorex.chat.data.entities

import com.norrorex.chat.domain.entities.Prescription

data class GetPrescriptionsResponse(val data: List<Prescription>?)
