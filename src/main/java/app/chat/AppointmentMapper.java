/*
 * Singleton of the empty BaseHolder type, shared through INSTANCE.
 */
package app.chat;

public final class AppointmentMapper extends BaseHolder {
    public static final AppointmentMapper INSTANCE = new AppointmentMapper();
}
