/*
 * Socket.IO listener for the ready event that marks the connection active and tells the attached
 * chat presenter, if any, which integer value arrived.
 */
package app.chat;

import com.norrorex.chat.presentation.features.chat.ChatPresenter;

import io.socket.emitter.Emitter;

public final class PresenterReadyListener
        implements Emitter.Listener {
    public final ChatConnection connection;

    public PresenterReadyListener(ChatConnection chatConnection) {
        this.connection = chatConnection;
    }

    @Override
    public final void call(Object... args) {
        try {
            // The flag is set before the presenter check, so it is raised even when no presenter
            // is attached.
            this.connection.action = true;
            ChatPresenter presenter = this.connection.presenter;
            if (presenter != null) {
                // The first argument is cast to Integer; a wrong type or missing argument ends up
                // in the catch below.
                presenter.onReady((Integer) args[0]);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
