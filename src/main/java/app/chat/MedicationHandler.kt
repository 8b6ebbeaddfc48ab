/*
 * Callable that, on each medication received, posts MedicationAction.value to the activity's
 * action.
 */
package app.chat

import com.norrorex.chat.domain.entities.Medication

class MedicationHandler(val activity: CalendarProvider) :
    (Medication) -> Unit {
    override fun invoke(medication: Medication) {
        activity.action.postValue(MedicationAction.value)
    }
}
