package app.chat

/**
 * Posts an ErrorCase with the exception; postValue makes this callable from background threads.
 */
class ErrorPosterFunction(private val viewModel: AllergyViewModel) : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        viewModel.action.postValue(ErrorCase(exception))
    }
}
