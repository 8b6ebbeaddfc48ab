/*
 * Extracts the data payload from a prescriptions response, for use as a mapping function.
 */
package app.chat

import com.norrorex.chat.data.entities.GetPrescriptionsResponse

internal object PrescriptionRepositoryScope : (GetPrescriptionsResponse) -> Any? {

    override fun invoke(response: GetPrescriptionsResponse): Any? {
        return response.data
    }

}
