package app.chat

import com.norrorex.chat.domain.entities.Medication

/**
 * Each Medication received is posted to action wrapped in MedicationState.
 */
internal class MedicationPostLambda(private val viewModel: CalendarViewModel) : (Medication) -> Unit{
    override fun invoke(it: Medication) {
        viewModel.action.postValue(
            CalendarAction.MedicationState(medication = it)
        )
    }
}
