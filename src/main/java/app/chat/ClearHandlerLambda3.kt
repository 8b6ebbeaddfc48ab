package app.chat

/**
 * Payment-confirmation success callback; ConfirmedState distinguishes it from SuccessState.
 */
internal class ClearHandlerLambda3(
    private val activity: BottomChatViewModel,
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        activity.clearHandler.postValue(ConfirmedState)
    }
}
