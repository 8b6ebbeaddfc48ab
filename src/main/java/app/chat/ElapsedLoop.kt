/*
 * Counts elapsed up by one each second for as long as running stays true.
 */
package app.chat

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private suspend fun CoroutineScope.elapsedLoop(
    enabled: Boolean,
    running: MutableState<Boolean>,
    elapsed: MutableIntState,
) {
    // When disabled, elapsed is left unchanged.
    if (!enabled) return
    while (running.value) {
        delay(1000)
        elapsed.intValue = elapsed.intValue + 1
    }
}
