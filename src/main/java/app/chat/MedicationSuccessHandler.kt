/*
 * On success, posts NavigateBack to the view model's medications LiveData, ignoring the received
 * medication.
 */
package app.chat

import com.norrorex.chat.domain.entities.Medication

internal class MedicationSuccessHandler(
        private val viewModel: MedicationViewModel
) : (Medication) -> Unit {
    override fun invoke(it: Medication) {
        viewModel.medicationsLiveData.postValue(NavigateBack)
    }
}
