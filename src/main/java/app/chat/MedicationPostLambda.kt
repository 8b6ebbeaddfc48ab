package app.chat

import com.norrorex.chat.domain.entities.Medication

/**
 * Each Medication received is posted to medicationsLiveData wrapped in MedicationLoaded.
 */
internal class MedicationPostLambda(private val viewModel: MedicationViewModel) : (Medication) -> Unit{
    override fun invoke(it: Medication) {
        viewModel.medicationsLiveData.postValue(
            MedicationLoaded(medication = it)
        )
    }
}
