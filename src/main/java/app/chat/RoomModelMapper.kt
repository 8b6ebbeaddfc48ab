/*
 * Converts a room's remote model into the domain Room. It translates the status string and the
 * optional current appointment's enums into domain enums. Every absent source field maps to null
 * rather than a default. An unrecognised room status also becomes null instead of throwing, so one
 * bad value never aborts the whole mapping.
 */
package app.chat

import com.norrorex.chat.data.entities.AppointmentStatusRemoteModel
import com.norrorex.chat.data.entities.AppointmentTypeRemoteModel
import com.norrorex.chat.data.entities.PaymentProviderRemoteModel
import com.norrorex.chat.data.entities.RoomRemoteModel
import com.norrorex.chat.domain.entities.AppointmentRoom
import com.norrorex.chat.domain.entities.AppointmentStatus
import com.norrorex.chat.domain.entities.AppointmentType
import com.norrorex.chat.domain.entities.PaymentProvider
import com.norrorex.chat.domain.entities.Room
import com.norrorex.chat.domain.entities.RoomStatus

import java.util.Locale

class RoomModelMapper {

    /**
     * Builds new domain objects and copies id and startDate unchanged. Only the status and enum
     * fields are translated.
     */
    fun map(from: RoomRemoteModel): Room {
        return Room(
            id = from.room_id,
            status = run {
                try {
                    from.status?.let {
                        // Upper-casing with Locale.ROOT keeps the match independent of device
                        // language, so "ab" always looks up AB. valueOf still needs the exact
                        // constant name.
                        RoomStatus.valueOf(it.uppercase(Locale.ROOT))
                    }
                } catch (e: Exception) {
                    null
                }
            },
            currentAppointment = from.current_appointment?.let { room ->
                AppointmentRoom(
                    id = room.id,
                    type = room.type?.let {
                        // This when is exhaustive over the remote enum, so adding a remote
                        // constant breaks compilation until it is mapped here.
                        when (it) {
                            AppointmentTypeRemoteModel.future -> AppointmentType.FUTURE
                            AppointmentTypeRemoteModel.past -> AppointmentType.PAST
                        }
                    },
                    status = room.status?.let { status ->
                        when (status) {
                            // Each remote status maps to the domain constant of the same name in
                            // upper case; free_of_charge, for example, becomes FREE_OF_CHARGE.
                            AppointmentStatusRemoteModel.pending -> AppointmentStatus.PENDING
                            AppointmentStatusRemoteModel.expired -> AppointmentStatus.EXPIRED
                            AppointmentStatusRemoteModel.accepted -> AppointmentStatus.ACCEPTED
                            AppointmentStatusRemoteModel.declined -> AppointmentStatus.DECLINED
                            AppointmentStatusRemoteModel.cancelled -> AppointmentStatus.CANCELLED
                            AppointmentStatusRemoteModel.finished -> AppointmentStatus.FINISHED
                            AppointmentStatusRemoteModel.unpaid -> AppointmentStatus.UNPAID
                            AppointmentStatusRemoteModel.free_of_charge -> AppointmentStatus.FREE_OF_CHARGE
                        }
                    },
                    startDate = room.start_date,
                    paymentProvider = room.payment_provider?.let { provider ->
                        when (provider) {
                            // Like the type and status mappings, this is exhaustive and
                            // one-to-one, and a null provider stays null.
                            PaymentProviderRemoteModel.mangopay -> PaymentProvider.MANGOPAY
                            PaymentProviderRemoteModel.mercadopago -> PaymentProvider.MERCADOPAGO
                        }
                    }
                )
            }
        )
    }

}
