/*
 * Stores the arguments of one CountdownDialog call so that call can be replayed later, given a
 * Composer, as a two-argument function object.
 */
package app.chat

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

private class CountdownDialogLambda(
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val onValueChange: (String) -> Unit,
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit,
    private val onCancel: () -> Unit,
    private val changed: Int,
    private val changed1: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        // Sets the lowest bit of changed before passing it through updateChangedFlags; the
        // incoming p2 is not used.
        CountdownDialog(modifier, enabled, onClick, onValueChange, onDismiss, onConfirm, onCancel, p1, updateChangedFlags(changed or 1), changed1)
    }
}
