/*
 * Success callback that wraps downloaded prescription data together with the prescription it
 * belongs to in an OnDownloaded event and posts it to the view model's prescriptions LiveData.
 */
package app.chat

import com.norrorex.chat.data.entities.PrescriptionData
import com.norrorex.chat.domain.entities.Prescription

class PrescriptionCallback(
        private val viewModel: PrescriptionViewModel,
        private val prescription: Prescription
    ) : (PrescriptionData) -> Unit {
        operator override fun invoke(data: PrescriptionData) {
            OnDownloaded(data, prescription)
                .let(viewModel.prescriptions::postValue)
        }
    }
