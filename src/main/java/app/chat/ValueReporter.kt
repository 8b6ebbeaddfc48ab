/*
 * Callback that passes the current integer state, as decimal text, to onValueChange.
 */
package app.chat

import androidx.compose.runtime.MutableIntState

private class ValueReporter(
    private val onValueChange: (String) -> Unit,
    private val state: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        onValueChange(state.intValue.toString())
    }
}
