/*
 * An abstract base with no members, so subclasses share only the type.
 */
package app.chat;

public abstract class ReportEvent {
}
