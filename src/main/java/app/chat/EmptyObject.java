/*
 * Singleton with no state, shared through INSTANCE.
 */
package app.chat;

public final class EmptyObject {
    public static final EmptyObject INSTANCE = new EmptyObject();
}
