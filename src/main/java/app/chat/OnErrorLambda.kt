/*
 * Ignores the exception it receives and posts DialogState.Error to the given activity's action.
 */
package app.chat

class OnErrorLambda(private val activity: RegisterActivity) : ((Exception) -> Unit) {
    override fun invoke(p1: Exception) {
        activity.action.postValue(DialogState.Error)
    }
}
