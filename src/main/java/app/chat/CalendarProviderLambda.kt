/*
 * Stores every argument for one CalendarProvider call as fields and serves as a (Composer, Int) ->
 * Unit, so the call can be kept and repeated later with only a composer. Each invoke forwards the
 * same captured values.
 */
package app.chat

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Re-runs CalendarProvider with the captured arguments when its scope recomposes.
class CalendarProviderLambda(
    val modifier: Modifier,
    val onReady: AppointmentMappers,
    val action: (String) -> Unit,
    val appointmentStatusMapper: (String) -> Unit,
    val clearHandler: () -> Unit,
    val connecting: () -> Unit,
    val content: () -> Unit,
    val RegisterCreditCardParams: () -> Unit,
    val FailurePoster: () -> Unit,
    val ResultPoster: () -> Unit,
    val changed: Int,
    val defaults: Int,
) : (Composer, Int) -> Unit {
    /**
     * The Int parameter is ignored; only the composer comes from the caller.
     */
    override fun invoke(composer: Composer, unused: Int) {
        // Changed gets bit 0 set by or 1 (for example 4 becomes 5) before updateChangedFlags,
        // while defaults passes through unchanged.
        CalendarProvider(
            modifier = modifier,
            onReady = onReady,
            action = action,
            appointmentStatusMapper = appointmentStatusMapper,
            clearHandler = clearHandler,
            connecting = connecting,
            content = content,
            RegisterCreditCardParams = RegisterCreditCardParams,
            FailurePoster = FailurePoster,
            ResultPoster = ResultPoster,
            composer,
            updateChangedFlags(changed or 1),
            defaults,
        )
    }
}
