/*
 * Stateless chat item exposed as one shared INSTANCE that extends BaseChatItem.
 */
package app.chat;

public final class CloseEvent extends BaseChatItem {
    public static final CloseEvent INSTANCE = new CloseEvent();
}
