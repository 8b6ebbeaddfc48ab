/*
 * Saves one CalendarEventDetail through the view model's appointmentStatusMapper; run returns
 * nothing, so the outcome reaches callers only through the subscribed callbacks.
 */
package app.chat

import com.norrorex.chat.domain.entities.CalendarEventDetail

internal class SaveCalendarEventAction(
    private val activity: BottomChatViewModel,
    private val detail: CalendarEventDetail,
) {
    fun run() {
        // failure handler first, success handler second
        activity.appointmentStatusMapper.save(detail)
            .subscribe(
                FailurePosterLambda(activity),
                ClearHandlerLambda(activity),
            )
    }
}
