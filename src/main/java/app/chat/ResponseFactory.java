/*
 * Abstract class that declares no fields or methods.
 */
package app.chat;

public abstract class ResponseFactory {
}
