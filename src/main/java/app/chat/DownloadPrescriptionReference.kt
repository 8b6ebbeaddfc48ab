/*
 * Forwards a tapped prescription to the list screen's view model as a download event. Each invoke
 * sends exactly one event, built from the prescription it was given.
 */
package app.chat

import com.norrorex.chat.domain.entities.Prescription
import com.norrorex.chat.presentation.features.prescriptions.PrescriptionsListActivity

internal class DownloadPrescriptionReference(
    private val activity: PrescriptionsListActivity
) : (Prescription) -> Unit {

    override fun invoke(p1: Prescription) {
        activity.viewModel.onEvent(
            DownLoadPrescription(
                p1
            )
        )
    }

}
