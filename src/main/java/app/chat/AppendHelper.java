/*
 * Singleton of the empty BaseHolder type, shared through INSTANCE.
 */
package app.chat;

public final class AppendHelper extends BaseHolder {
    public static final AppendHelper INSTANCE = new AppendHelper();
}
