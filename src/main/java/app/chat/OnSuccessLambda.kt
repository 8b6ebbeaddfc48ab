/*
 * Invoked with Unit, it posts DialogState.Success to the given activity's action.
 */
package app.chat

class OnSuccessLambda(private val activity: RegisterActivity) : ((Unit) -> Unit) {
    override fun invoke(p1: Unit) {
        activity.action.postValue(DialogState.Success)
    }
}
