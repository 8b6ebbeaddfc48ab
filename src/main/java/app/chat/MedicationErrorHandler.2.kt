package app.chat

internal class MedicationErrorHandler(
        private val viewModel: MedicationViewModel
) : (Exception) -> Unit {
    override fun invoke(it: Exception) {
        // postValue lets this run off the main thread; ErrorState carries the exception.
        viewModel.medicationLiveData.postValue(ErrorState(it))
    }
}
