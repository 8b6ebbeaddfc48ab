package app.chat

import com.norrorex.chat.domain.entities.Disease

internal class PostDiseaseLambda(private val activity: DiseaseViewModel) :
    (Disease) -> Unit {
    override operator fun invoke(disease: Disease) {
        // The saved disease is not forwarded; observers only see CloseView.
        activity.state.postValue(CloseView)
    }
}
