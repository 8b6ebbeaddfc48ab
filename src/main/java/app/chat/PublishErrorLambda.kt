/*
 * Posts any exception as an AllergyError on the view model's result LiveData.
 */
package app.chat

class PublishErrorLambda(private val viewModel: AllergyViewModel) : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        viewModel.result.postValue(AllergyError(exception))
    }
}
