/*
 * Posts DiseaseAction.Failed to the view model for any exception, ignoring its details.
 */
package app.chat

internal class PostErrorLambda(private val activity: DiseaseViewModel) :
    (Exception) -> Unit {
    override operator fun invoke(error: Exception) {
        activity.action.postValue(DiseaseAction.Failed)
    }
}
