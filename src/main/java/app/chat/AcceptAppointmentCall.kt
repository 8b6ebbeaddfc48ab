/*
 * Packages an accept-appointment request as a zero-argument function, so the Retrofit call is
 * built only when invoked.
 */
package app.chat

import com.norrorex.chat.data.entities.TransactionRequest

class AcceptAppointmentCall(
    private val transactionId: String,
    private val apiClient: ApiClient4,
    private val appointmentId: String
) : () -> Call<ResponseBody> {
    override fun invoke(): Call<ResponseBody> =
        apiClient.api.acceptAppointment(appointmentId, TransactionRequest(transactionId))
}
