/*
 * Final class with no fields or methods, so instances hold no state.
 */
package app.chat;

public final class ChatResult {
}
