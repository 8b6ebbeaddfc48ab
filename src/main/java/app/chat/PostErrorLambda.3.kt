/*
 * Error callback that posts any exception to the view model's medications LiveData as a
 * MedicationsError.
 */
package app.chat

class PostErrorLambda(private val viewModel: MedicationsViewModel) :
    (Exception) -> Unit {
    override fun invoke(e: Exception) {
        viewModel.medicationsLiveData.postValue(MedicationsError(e))
    }
}
