/*
 * Success callback that posts SuccessState to clearHandler, as ClearHandlerLambda does.
 */
package app.chat

internal class ReloadClearHandlerLambda(
    private val activity: BottomChatViewModel,
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        activity.clearHandler.postValue(SuccessState)
    }
}
