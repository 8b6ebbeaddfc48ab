package app.chat;

/**
 * Abstract class that declares no fields or methods.
 */
public abstract class ResponseHandler {
}
