/*
 * Success callback that posts SuccessState to the view model's clearHandler.
 */
package app.chat

internal class ClearHandlerLambda(
    private val activity: BottomChatViewModel,
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        activity.clearHandler.postValue(SuccessState)
    }
}
