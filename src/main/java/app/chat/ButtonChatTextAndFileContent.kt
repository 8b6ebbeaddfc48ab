/*
 * Stores the arguments for ButtonChatTextAndFile and replays them as a composable lambda. Every
 * field passes through unchanged except clearHandler, whose lowest bit is set.
 */
package app.chat

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ButtonChatTextAndFileContent(
  private val modifier: Modifier,
  private val onReady: () -> Unit,
  private val action: () -> Unit,
  private val appointmentStatusMapper: (text: String) -> Unit,
  private val clearHandler: Int,
  private val connecting: Int
) : @Composable () -> Unit {

  /**
   * For example, a clearHandler of 4 is passed as 5, while an odd value such as 3 passes as 3.
   */
  @Composable
  override fun invoke() {
    // Forces recomposition of the restarted group
    ButtonChatTextAndFile(
      modifier, onReady, action, appointmentStatusMapper, clearHandler or 1, connecting
    )
  }
}
