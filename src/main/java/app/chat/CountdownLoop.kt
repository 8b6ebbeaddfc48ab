/*
 * Counts remaining down once per second from initial while running stays true, then clears
 * running.
 */
package app.chat

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private suspend fun CoroutineScope.countdownLoop(
    running: MutableState<Boolean>,
    remaining: MutableIntState,
    initial: MutableIntState,
) {
    // Unless already running, nothing happens, not even the reset.
    if (!running.value) return
    remaining.intValue = initial.intValue
    // Starting from 3, this takes three ticks to reach 0; clearing running sooner stops it early
    // with time left.
    while (running.value && remaining.intValue > 0) {
        delay(1000)
        remaining.intValue = remaining.intValue - 1
    }
    running.value = false
}
