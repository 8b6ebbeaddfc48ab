package app.chat

import kotlin.Unit

class PostFailureLambda(
    private val activity: DiseaseViewModel
) : (Exception) -> Unit {

    /**
     * The exception is ignored; every failure posts the same BackView.
     */
    override fun invoke(it: Exception) {
        activity.state.postValue(BackView)
    }
}
