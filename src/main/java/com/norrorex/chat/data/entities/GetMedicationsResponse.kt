/*
 * Wire wrapper whose data holds the medications list, possibly null.
 */
package com.norrorex.chat.data.entities

data class GetMedicationsResponse(val data: List<ExternalMedication>?)
