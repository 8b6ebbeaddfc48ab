/*
 * Posts CalendarProvider to the view model's action each time it is invoked with Unit.
 */
package app.chat

internal class ActionUnitLambda(private val viewModel: CalendarViewModel) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        viewModel.action.postValue(CalendarAction.CalendarProvider)
    }
}
