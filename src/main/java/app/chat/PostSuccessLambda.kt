package app.chat

import com.norrorex.chat.domain.entities.Disease
import kotlin.Unit

class PostSuccessLambda(
    private val activity: DiseaseViewModel
) : (Disease) -> Unit {

    /**
     * The disease is posted in a DiseaseCard, which the screen shows.
     */
    override fun invoke(it: Disease) {
        activity.state.postValue(DiseaseCard(it))
    }
}
