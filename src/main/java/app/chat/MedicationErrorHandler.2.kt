package app.chat

internal class MedicationErrorHandler(
        private val viewModel: MedicationViewModel
) : (Exception) -> Unit {
    override fun invoke(it: Exception) {
        // postValue lets this run off the main thread; MedicationError carries the exception.
        viewModel.medicationsLiveData.postValue(MedicationError(it))
    }
}
