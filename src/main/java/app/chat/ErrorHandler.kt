package app.chat

class ErrorHandler(
    private val reports: ReportsViewModel
): (Exception) -> Unit {
    /**
     * Every exception maps to the default error; its details are dropped.
     */
    override fun invoke(e: Exception) {
        reports.errorLiveData.postValue(ErrorResult.DEFAULT)
    }
}
