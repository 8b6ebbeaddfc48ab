package app.chat

/**
 * toString prints the OnError label, not the class name, in logs.
 */
data class MedicationsError(val exception: Exception) : MedicationsState() {
    override fun toString(): String = "OnError(exception=$exception)"
}
