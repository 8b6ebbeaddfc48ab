/*
 * Abstract base type declaring no fields or methods.
 */
package app.chat;

public abstract class ChatBaseModel {
}
