/*
 * Load action carrying the appointment id; toString prints it as Load.
 */
package app.chat

internal data class CalendarLoad(val appointmentId: String) : CalendarAction() {
    override fun toString(): String = "Load(appointmentId=$appointmentId)"
}
