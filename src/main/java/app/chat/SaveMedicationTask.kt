/*
 * Posts a medication through the repository's client and routes the outcome back to the view
 * model. The domain medication is copied field by field into an ExternalMedication inside a
 * PostMedicationCall, executed by executeRequest, then mapped by mapResult with
 * StoreMedicationLambda. fold sends an Exception to MedicationErrorHandler and a Medication to
 * MedicationSuccessHandler.
 */
package app.chat

import com.norrorex.chat.data.entities.ExternalMedication
import com.norrorex.chat.domain.entities.Medication

internal class SaveMedicationTask(
        private val viewModel: MedicationViewModel,
        private val medication: Medication
) {
    operator fun invoke() {
        // The same repository instance supplies both the request's client and the store used
        // during mapping.
        val repository = viewModel.medicationsRepository
        // Sends the medication, maps the response and reports the outcome to the view model.
        mapResult(executeRequest(
                PostMedicationCall(
                        apiClient = repository.client,
                        medication = ExternalMedication(
                                medication.id,
                                medication.name,
                                medication.posology,
                                medication.details
                        )
                )
        ), StoreMedicationLambda(repository))
                .fold(
                        MedicationErrorHandler(viewModel),
                        MedicationSuccessHandler(viewModel)
                )
    }
}
