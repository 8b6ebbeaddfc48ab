/*
 * Passes the current text to onReady, then clears it. Reversing these steps would send the cleared
 * text.
 */
package app.chat

import androidx.compose.runtime.MutableState

class SendAndClearAction(
  private val onReady: (String) -> Unit,
  private val text: MutableState<String>
) : () -> Unit {

  override fun invoke() {
    onReady(text.value)
    text.value = ""
  }
}
