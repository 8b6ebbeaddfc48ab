/*
 * Empty abstract root type that LoadRoomEvent extends as an event.
 */
package app.chat;

public abstract class BaseEvent {
}
