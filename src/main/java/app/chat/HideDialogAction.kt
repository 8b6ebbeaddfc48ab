/*
 * Callback that sets the given flag to false, then calls onHide.
 */
package app.chat

import androidx.compose.runtime.MutableState

private class HideDialogAction(
    private val state: MutableState<Boolean>,
    private val onHide: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        state.value = false
        onHide()
    }
}
