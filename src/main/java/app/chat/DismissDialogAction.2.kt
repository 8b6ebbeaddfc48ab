/*
 * Callback that first sets the given flag to false, then calls onDismiss.
 */
package app.chat

import androidx.compose.runtime.MutableState

private class DismissDialogAction(
    private val state: MutableState<Boolean>,
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        state.value = false
        onDismiss()
    }
}
