/*
 * Empty abstract base type with no members.
 */
package app.chat;

public abstract class PrescriptionEvent {
}
