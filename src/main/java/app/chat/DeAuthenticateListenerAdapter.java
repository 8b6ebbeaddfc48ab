package app.chat;

import com.norrorex.chat.NorrorexDeAuthenticateListener;
import com.norrorex.chat.NorrorexSDK;

public final class DeAuthenticateListenerAdapter implements NorrorexDeAuthenticateListener {

    public final NorrorexDeAuthenticateListener listener;

    public DeAuthenticateListenerAdapter(NorrorexDeAuthenticateListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess() {
        // The socket is dropped before the wrapped listener, if any, hears of success. A failure
        // is passed through without touching the socket.
        NorrorexSDK.disconnectSocket();
        if (listener != null) listener.onSuccess();
    }

    @Override
    public final void onFailure(String error) {
        if (listener != null) listener.onFailure(error);
    }
}
