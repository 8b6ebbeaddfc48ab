/*
 * Asks the view model's repository to add the given calendar event, then folds the result into the
 * failure or success lambda, which post the appointment status.
 */
package app.chat

import com.norrorex.chat.domain.entities.CalendarEventDetail
import kotlinx.coroutines.CoroutineScope

/**
 * Adds the calendar event and posts the outcome.
 */
internal class AddCalendarEventCoroutine(
    private val viewModel: AllergyViewModel,
    private val detail: CalendarEventDetail
) {
    suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.addCalendarEvent(detail)
            .fold(AddCalendarEventFailureLambda(viewModel), AddCalendarEventSuccessLambda(viewModel))
    }
}
