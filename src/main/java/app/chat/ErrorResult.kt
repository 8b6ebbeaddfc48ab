package app.chat

data class ErrorResult(val exception: Exception) : Event() {
    /**
     * toString prints the OnError label rather than the class name ErrorResult.
     */
    override fun toString(): String = "OnError(exception=$exception)"
}
