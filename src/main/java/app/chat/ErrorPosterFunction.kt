package app.chat

/**
 * Posts an AllergyError with the exception; postValue makes this callable from background threads.
 */
class ErrorPosterFunction(private val viewModel: AllergyViewModel) : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        viewModel.result.postValue(AllergyError(exception))
    }
}
