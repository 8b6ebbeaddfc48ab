/*
 * Wraps a raw response body in PrescriptionData, for use as a mapping function over responses.
 */
package app.chat

import com.norrorex.chat.data.entities.PrescriptionData

import okhttp3.ResponseBody

internal object PrescriptionSaver : (ResponseBody) -> PrescriptionData {

    override fun invoke(p1: ResponseBody): PrescriptionData {
        return PrescriptionData(p1)
    }

}
