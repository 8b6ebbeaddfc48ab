package app.chat

class ResultPoster(
    private val viewModel: AddCreditCardViewModel
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        with(viewModel) {
            // Success carries no data, so only OnSuccess is posted.
            events.postValue(OnSuccess)
        }
    }
}
