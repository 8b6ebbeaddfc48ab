/*
 * Callable that posts each received exception, wrapped in an ErrorAction, to provider.action.
 */
package app.chat

class ExceptionHandler(val provider: CalendarProvider) :
    (Exception) -> Unit {

    override fun invoke(exception: Exception) {
        provider.action.postValue(ErrorAction(exception))
    }
}
