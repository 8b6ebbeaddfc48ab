/*
 * Copies each focus change's isFocused flag into shared state, so composables reading that state
 * recompose.
 */
package app.chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class FocusChangeHandler (
  private val focused: MutableState<Boolean>
) : (FocusState) -> Unit {

  override fun invoke(focusState: FocusState) {
    focused.value = focusState.isFocused
  }
}
