/*
 * Builds an appointment repository over the shared HTTP client and returns it as Any.
 */
package app.chat

internal object AppointmentApiFactory : () -> Any {
    override fun invoke(): Any = AppointmentRepository(
        AppointmentApi(NetworkModule.okHttpClient.value),
        AppointmentMapper(),
        AppointmentCacheStore(),
    )
}
