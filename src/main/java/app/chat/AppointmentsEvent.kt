package app.chat

/** What the appointments list's view model posts: [AppointmentsLoaded], or [AppointmentsLoading] while it asks. */
abstract class AppointmentsEvent

typealias AppointmentsListState = AppointmentsEvent

object AppointmentsLoading : AppointmentsEvent()

/** What the appointments list asks of its view model. */
sealed class AppointmentsListEvent {
    object RefreshAppointments : AppointmentsListEvent()
}
