/*
 * BaseAction singleton that carries no data, shared through INSTANCE.
 */
package app.chat;

public final class NoAction extends BaseAction {
    public static final NoAction INSTANCE = new NoAction();
}
