/*
 * Holds the professionals and pending appointments once loading finishes, with value-based
 * equality so states holding equal lists compare equal.
 */
package app.chat

import com.norrorex.chat.domain.entities.Appointment
import com.norrorex.chat.domain.entities.Professional

class LoadedState(val professionals: List<Professional>, val pendingAppointments: List<Appointment>) : BaseHolder() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadedState) return false

        if (professionals != other.professionals) return false
        if (pendingAppointments != other.pendingAppointments) return false

        return true
    }

    override fun hashCode(): Int {
        var result = professionals.hashCode()
        // Combines both list hashes with the usual 31 multiplier, so equal states always share a
        // hash code.
        result = 31 * result + pendingAppointments.hashCode()
        return result
    }

    override fun toString(): String {
        // Logs under the label OnLoad rather than the class name.
        return "OnLoad(professionals=$professionals, pendingAppointments=$pendingAppointments)"
    }
}
