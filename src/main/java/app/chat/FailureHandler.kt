package app.chat

import com.norrorex.chat.domain.Failure

class FailureHandler(private val viewModel: ProfessionalListViewModel) : (Any?) -> Unit {
    override fun invoke(failure: Any?) {
        // Every failure posts LoadingState; the failure itself is never inspected here.
        viewModel.professionalsState.postValue(LoadingState.INSTANCE)
    }
}
