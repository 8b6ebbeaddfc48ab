/*
 * Calls the wrapped action's onSuccess whenever invoked, ignoring the Unit argument.
 */
package app.chat

class SuccessNotifierLambda(private val action: SuccessAction) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        action.onSuccess()
    }
}
