/*
 * Exposes the appointment endpoints of BaseUrl.doctors as blocking methods that return Either
 * results. Each method builds its Retrofit call inside a lambda and hands it to callHandler, which
 * checks connectivity, runs the call on the current thread and returns the body in Right or a
 * mapped Failure in Left. A success without a body comes back as Right(null), so every result type
 * is nullable; callers that need a body can apply nonNull.
 */
package com.norrorex.main.data.network.client

import com.norrorex.main.data.entities.AppointmentData
import com.norrorex.main.data.entities.AppointmentsData
import com.norrorex.main.data.entities.PayRequest
import com.norrorex.main.data.entities.PayVerificationData
import com.norrorex.main.data.entities.TransactionRequest
import com.norrorex.main.data.network.BaseUrl
import com.norrorex.main.data.network.api.AppointmentApi
import com.norrorex.main.domain.Either
import com.norrorex.chat.domain.Failure
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class AppointmentApiClient(okHttpClient: OkHttpClient) {
    /**
     * Built once per client instance over the given OkHttpClient; the Gson converter turns JSON
     * bodies into the entity classes.
     */
    private val service: AppointmentApi = Retrofit.Builder()
        .baseUrl(BaseUrl.doctors)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(AppointmentApi::class.java)

    fun getAppointment(appointmentId: String): Either<Failure, AppointmentData?> {
        return callHandler { service.getAppointment(appointmentId) }
    }

    fun acceptAppointment(
        appointmentId: String,
        transactionId: String
    ): Either<Failure, ResponseBody?> {
        // The transaction id travels inside a TransactionRequest, not as a bare string.
        return callHandler {
            service.acceptAppointment(
                id = appointmentId,
                transaction = TransactionRequest(
                    transaction_id = transactionId
                )
            )
        }
    }

    fun declineAppointment(appointmentId: String): Either<Failure, ResponseBody?> {
        return callHandler { service.declineAppointment(id = appointmentId) }
    }

    fun payAppointment(
        appointmentId: String,
        cardId: String?,
        acceptHeader: String?,
        javaEnabled: Boolean?,
        language: String?,
        colorDepth: Int?,
        screenHeight: Int?,
        screenWidth: Int?,
        timeZoneOffset: String?,
        userAgent: String?,
        javascriptEnabled: Boolean?
    ): Either<Failure, PayVerificationData?> {
        // Every device field is passed through unchanged, nulls included; Gson's default settings,
        // as used by GsonConverterFactory.create(), leave null fields out of the JSON.
        return callHandler {
            service.payAppointment(
                id = appointmentId,
                transaction = PayRequest(
                    card_id = cardId,
                    accept_header = acceptHeader,
                    java_enabled = javaEnabled,
                    language = language,
                    color_depth = colorDepth,
                    screen_height = screenHeight,
                    screen_width = screenWidth,
                    time_zone_offset = timeZoneOffset,
                    user_agent = userAgent,
                    javascript_enabled = javascriptEnabled
                )
            )
        }
    }

    fun dismissAppointment(appointmentId: String): Either<Failure, ResponseBody?> {
        return callHandler { service.dismiss(id = appointmentId) }
    }
    /**
     * No paging or filter arguments are sent; the whole list comes back in one AppointmentsData.
     */
    fun getAppointments(): Either<Failure, AppointmentsData?> {
        return callHandler { service.getAppointments() }
    }
}
