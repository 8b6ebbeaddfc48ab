/*
 * Socket.IO listener that, whenever its event fires, only sets the shared action flag on the chat
 * connection and ignores every argument the event carries.
 */
package app.chat;

import io.socket.emitter.Emitter;

public final class ActionListener
        implements Emitter.Listener {
    public final ChatConnection connection;

    public ActionListener(ChatConnection connection) {
        this.connection = connection;
    }

    @Override
    public final void call(Object... args) {
        try {
            connection.action = true;
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }
}
