/*
 * Callback that sets the given flag to true, then calls onShow.
 */
package app.chat

import androidx.compose.runtime.MutableState

private class ShowDialogAction(
    private val state: MutableState<Boolean>,
    private val onShow: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        state.value = true
        onShow()
    }
}
