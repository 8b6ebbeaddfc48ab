/*
 * Empty abstract base for the singletons AppendHelper, AppointmentMapper and Mapper.
 */
package app.chat;

public abstract class BaseHolder {
}
