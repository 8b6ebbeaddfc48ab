/*
 * Acts as a property delegate for the appointment list that calls notifyDataSetChanged on the
 * adapter after every assignment, even when the new list equals the old one.
 */
package app.chat

import com.norrorex.chat.domain.entities.Appointment
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Refreshes the adapter whenever the appointment list is replaced.
 */
class AppointmentsObserver constructor(emptyList: List<Appointment>, private val adapter: AppointmentsAdapter) :
    ObservableProperty<List<Appointment>>(emptyList) {

    override fun afterChange(property: KProperty<*>, oldValue: List<Appointment>, newValue: List<Appointment>) {
        adapter.notifyDataSetChanged()
    }
}
