/*
 * Error callback that accepts an exception and does nothing with it.
 */
package app.chat

class PrescriptionDispatcher : (Exception) -> Unit {
    operator override fun invoke(exception: Exception) {}
}
