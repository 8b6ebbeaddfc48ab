package app.chat

import kotlin.Unit

class PostFailureLambda(
    private val activity: DiseaseViewModel
) : (Exception) -> Unit {

    /**
     * The exception is ignored; every failure posts the same DiseaseAction.Failure.
     */
    override fun invoke(it: Exception) {
        activity.action.postValue(DiseaseAction.Failure)
    }
}
