/*
 * Singleton of the empty BaseHolder type, shared through INSTANCE.
 */
package app.chat;

public final class Mapper extends BaseHolder {
    public static final Mapper INSTANCE = new Mapper();
}
