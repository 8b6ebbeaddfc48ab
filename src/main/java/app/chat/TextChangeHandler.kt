/*
 * Writes each edited value into the shared text state that backs the field.
 */
package app.chat

import androidx.compose.runtime.MutableState

class TextChangeHandler(
  private val text: MutableState<String>
) : (String) -> Unit {

  override fun invoke(value: String) {
    text.value = value
  }
}
