/*
 * Socket.IO listener that passes an incoming batch of messages, taken as a JSON array, to the
 * connection's current message handler.
 */
package app.chat;

import io.socket.emitter.Emitter;

import org.json.JSONArray;

public final class MessagesListener
        implements Emitter.Listener {
    public final ChatConnection connection;

    public MessagesListener(ChatConnection connection) {
        this.connection = connection;
    }

    @Override
    public final void call(Object... args) {
        try {
            // Expects the first event argument to be a JSONArray; a missing argument or another
            // type throws, is caught below and only printed.
            JSONArray array = (JSONArray) args[0];
            MessageHandler handler = this.connection.messageHandler;

            // When no handler is attached, the batch is dropped.
            if (handler != null) {
                handler.handleMessages(array);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
