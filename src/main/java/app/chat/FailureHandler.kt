package app.chat

import com.norrorex.chat.domain.Failure

class FailureHandler(private val viewModel: ProfessionalListViewModel) : (Failure) -> Unit {
    override fun invoke(failure: Failure) {
        // Every failure posts LoadingState; the failure itself is never inspected here.
        viewModel.appointmentStatusMapper.postValue(LoadingState)
    }
}
