/*
 * Turns any exception into a Failure action on the screen, dropping its details.
 */
package app.chat

class PostErrorLambda(
    private val screen: DiseaseScreen,
) : (java.lang.Exception) -> Unit {
    override fun invoke(exception: java.lang.Exception) {
        screen.action.postValue(Failure)
    }
}
