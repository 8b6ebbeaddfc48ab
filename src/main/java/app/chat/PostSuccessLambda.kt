package app.chat

import com.norrorex.chat.domain.entities.Disease
import kotlin.Unit

class PostSuccessLambda(
    private val activity: DiseaseViewModel
) : (Disease) -> Unit {

    /**
     * The disease argument is dropped; only DiseaseAction.Success is posted.
     */
    override fun invoke(it: Disease) {
        activity.action.postValue(DiseaseAction.Success)
    }
}
