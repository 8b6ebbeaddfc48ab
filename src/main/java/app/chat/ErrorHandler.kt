package app.chat

class ErrorHandler(
    private val reports: ReportsViewModel
): (Exception) -> Unit {
    /**
     * Every exception maps to an ErrorResult, which the screen shows as its empty view.
     */
    override fun invoke(e: Exception) {
        reports.reportsLiveData.postValue(ErrorResult(e))
    }
}
