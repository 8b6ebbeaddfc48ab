package app.chat

import com.norrorex.chat.domain.entities.Medication

data class MedicationsLoaded(val medications: List<Medication>) : MedicationsState() {
    /**
     * toString prints the OnLoad label rather than the class name MedicationsLoaded.
     */
    override fun toString(): String = "OnLoad(medications=$medications)"
}
