/*
 * Turns an appointment received from the remote layer into the domain Appointment. The single map
 * method copies plain fields such as id, dates, prices, fees and currency unchanged. It translates
 * each nested enum constant to the domain constant of the same name. Nullable nested values stay
 * null, so a missing type, status, sender or payment provider gives null in the result.
 */
package app.chat

import com.norrorex.chat.data.entities.AppointmentRemoteModel
import com.norrorex.chat.data.entities.AppointmentStatusRemoteModel
import com.norrorex.chat.data.entities.AppointmentTypeRemoteModel
import com.norrorex.chat.data.entities.PaymentProviderRemoteModel
import com.norrorex.chat.domain.entities.Appointment
import com.norrorex.chat.domain.entities.AppointmentStatus
import com.norrorex.chat.domain.entities.AppointmentType
import com.norrorex.chat.domain.entities.PaymentProvider

class AppointmentMapper(
    private val fromDomainMapper: AppointmentFromMapper,
    private val appointmentTypeMapper: AppointmentTypeMapper,
    private val appointmentStatusMapper: AppointmentStatusMapper,
    private val paymentProviderMapper: PaymentProviderMapper2
) : Mapper() {

    /**
     * Each optional part goes through ?.let, so a null input stays null rather than falling back
     * to a default constant.
     */
    fun map(from: AppointmentRemoteModel): Appointment {
        // The sender is rebuilt positionally from hash, name, avatar and speciality, so that order
        // has to match the parameters of Appointment.From.
        return Appointment(
            id = from.id,
            type = from.type?.let { type ->
                when (type) {
                    // The when blocks for type, status and payment provider have no else branch,
                    // so every remote constant must have a case here.
                    AppointmentTypeRemoteModel.FUTURE -> AppointmentType.FUTURE
                    AppointmentTypeRemoteModel.PAST -> AppointmentType.PAST
                }
            },
            status = from.status?.let { status ->
                when (status) {
                    AppointmentStatusRemoteModel.PENDING -> AppointmentStatus.PENDING
                    AppointmentStatusRemoteModel.EXPIRED -> AppointmentStatus.EXPIRED
                    AppointmentStatusRemoteModel.ACCEPTED -> AppointmentStatus.ACCEPTED
                    AppointmentStatusRemoteModel.DECLINED -> AppointmentStatus.DECLINED
                    AppointmentStatusRemoteModel.CANCELLED -> AppointmentStatus.CANCELLED
                    AppointmentStatusRemoteModel.FINISHED -> AppointmentStatus.FINISHED
                    AppointmentStatusRemoteModel.UNPAID -> AppointmentStatus.UNPAID
                    AppointmentStatusRemoteModel.FREE_OF_CHARGE -> AppointmentStatus.FREE_OF_CHARGE
                }
            },
            start_date = from.start_date,
            price = from.price,
            fee = from.fee,
            tpv_fee = from.tpv_fee,
            currency = from.currency,
            from = from.from?.let { Appointment.From(it.hash, it.name, it.avatar, it.speciality) },
            created_at = from.created_at,
            payment_provider = from.payment_provider?.let { paymentProvider ->
                when (paymentProvider) {
                    PaymentProviderRemoteModel.MANGOPAY -> PaymentProvider.MANGOPAY
                    PaymentProviderRemoteModel.MERCADOPAGO -> PaymentProvider.MERCADOPAGO
                }
            },
        )
    }
}
