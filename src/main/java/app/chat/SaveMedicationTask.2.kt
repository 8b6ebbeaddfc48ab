/*
 * Saves one medication through the view model's repository and posts Error or Saved to its
 * medicationsLiveData.
 */
package app.chat

import com.norrorex.chat.domain.entities.Medication

class SaveMedicationTask(
    private val viewModel: MedicationViewModel,
    private val medication: Medication
) {

    /**
     * Suspending, so it must run inside a coroutine; MedicationViewModel launches it on the IO
     * dispatcher.
     */
    suspend operator fun invoke() {
        // The repository maps the medication to an ExternalMedication before sending it.
        viewModel.medicationsRepository.putMedication(medication)
            .then(
                error = {
                    viewModel.medicationsLiveData.postValue(MedicationsLiveData.Error)
                },
                success = {
                    viewModel.medicationsLiveData.postValue(MedicationsLiveData.Saved)
                }
            )
    }
}
