/*
 * Builds an AppointmentRepository2 from ApiClient4, AppointmentLogger and a fresh
 * AppointmentCache, so separate calls share no cache.
 */
package app.chat

object AppointmentRepository2Provider : () -> AppointmentRepository2 {
    override fun invoke(): AppointmentRepository2 = with(AppDependencies) {
        AppointmentRepository2(ApiClient4(clientHolder.value), AppointmentLogger(), AppointmentCache())
    }
}
