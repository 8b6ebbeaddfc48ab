package app.chat

import com.norrorex.chat.domain.Failure

/**
 * Posts the error state to the view model's state when loading fails.
 */
internal class ErrorStateHandler(
    private val viewModel: AppointmentsViewModel
) : Function1<Failure, Unit> {

    override fun invoke(it: Failure) {
        // The failure's details are ignored, so every failure maps to the same ErrorState.ERROR.
        this.viewModel.viewState.postValue(ErrorState.ERROR)
    }
}
