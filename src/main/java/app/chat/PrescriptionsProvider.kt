/*
 * Creates a prescription adapter on demand, passing the activity's activityCallbacks as its click
 * handler.
 */
package app.chat

import com.norrorex.chat.presentation.features.prescriptions.PrescriptionsListActivity

class PrescriptionsProvider(private val activity: PrescriptionsListActivity) : () -> PrescriptionAdapter {
    override fun invoke(): PrescriptionAdapter = PrescriptionAdapter(onPrescriptionClicked = activity.activityCallbacks)
}
