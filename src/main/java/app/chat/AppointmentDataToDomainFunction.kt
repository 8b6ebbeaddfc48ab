package app.chat

/**
 * Singleton that can be passed wherever a () -> Unit callback is expected.
 */
object AppointmentDataToDomainFunction : () -> Unit{
    override fun invoke() {
        // Intentionally does nothing.
    }
}
