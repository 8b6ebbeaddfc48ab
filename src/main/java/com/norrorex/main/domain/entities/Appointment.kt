/*
 * Holds one appointment with every field nullable, and works out its total charge and whether it
 * counts as pending from its price parts, type and status.
 */
package com.norrorex.main.domain.entities

import java.util.Date

data class Appointment(
    val id: String?,
    val type: AppointmentType?,
    val status: AppointmentStatus?,
    val startDate: Date?,
    val price: Int?,
    val fee: Int?,
    val tpvFee: Int?,
    val currency: String?,
    val from: From?,
    val createdAt: Date?,
    val paymentProvider: PaymentProvider?,
) {

    data class From(
        val hash: String?,
        val name: String?,
        val avatar: String?,
        val speciality: String?,
    )

    /**
     * Null parts are dropped before summing, so price 50, tpvFee null and fee 5 give 55, and all
     * null gives 0.
     */
    fun totalPrice(): Int = listOfNotNull(price, tpvFee, fee).sum()

    val isTotalPricePositive: Boolean
        get() = totalPrice() > 0

    val isPayment: Boolean
        get() = type == AppointmentType.PAST

    val isPending: Boolean
        get() {
            // PAST appointments are pending only when PENDING; other appointments are also pending
            // when ACCEPTED or UNPAID.
            return isPayment && status == AppointmentStatus.PENDING
                    || !isPayment && (status == AppointmentStatus.PENDING
                    || status == AppointmentStatus.ACCEPTED
                    || status == AppointmentStatus.UNPAID)
        }
}
