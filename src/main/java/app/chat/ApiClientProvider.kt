/*
 * Builds an AppointmentRepository from an ApiClient over clientHolder's value and a ChatLogger.
 */
package app.chat

object ApiClientProvider : () -> AppointmentRepository {
    override fun invoke(): AppointmentRepository = with(AppDependencies) {
        AppointmentRepository(ApiClient(clientHolder.value), ChatLogger())
    }
}
