/*
 * Appointment model with every field nullable, so any absent value is left as null.
 */
package com.norrorex.main.data.entities

import java.util.Date

data class AppointmentRemoteModel(
    val id: String?,
    val type: AppointmentTypeRemoteModel?,
    val status: AppointmentStatusRemoteModel?,
    val start_date: Date?,
    val price: Int?,
    val fee: Int?,
    val tpv_fee: Int?,
    val currency: String?,
    val from: From?,
    val created_at: Date?,
    val payment_provider: PaymentProviderRemoteModel?
) {
    /**
     * Nested summary of the other party: hash, name, avatar and speciality.
     */
    data class From(val hash: String?, val name: String?, val avatar: String?, val speciality:String?)
}
