/*
 * Wraps a no-argument lambda as an object that runs it when invoked.
 */
package app.chat

class ActionInvoker(
  private val action: () -> Unit
) : () -> Unit {

  override fun invoke() {
    action()
  }
}
