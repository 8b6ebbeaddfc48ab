/*
 * Abstract base type with no members; AppointmentStatusMapper2 extends it.
 */
package app.chat;

public abstract class AppointmentMappers {
}
