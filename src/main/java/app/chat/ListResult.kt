package app.chat

import com.norrorex.chat.domain.entities.Prescription

data class ListResult(val prescriptions: List<Prescription>) : Event() {
    /**
     * toString prints the OnLoad label rather than the class name ListResult.
     */
    override fun toString(): String = "OnLoad(prescriptions=$prescriptions)"
}
