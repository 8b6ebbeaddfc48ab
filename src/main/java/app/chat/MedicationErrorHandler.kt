/*
 * Passes each exception it is invoked with to the view model's action as a MedicationsState.Error.
 */
package app.chat

class MedicationErrorHandler(private val viewModel: MedicationsViewModel) : (Exception) -> Unit {

    override fun invoke(exception: Exception) {
        viewModel.action.postValue(MedicationsState.Error(exception))
    }
}
