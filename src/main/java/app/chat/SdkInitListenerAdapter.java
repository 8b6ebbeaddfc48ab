/*
 * Bridges an InstallationListener result to an optional NorrorexInitListener. On success it first
 * opens the socket, but only if the SDK is already authenticated.
 */
package app.chat;

import com.norrorex.chat.NorrorexInitListener;
import com.norrorex.chat.NorrorexSDK;

public final class SdkInitListenerAdapter implements InstallationListener {

    public final NorrorexSDK sdk;
    public final NorrorexInitListener listener;

    public SdkInitListenerAdapter(NorrorexSDK sdk, NorrorexInitListener listener) {
        this.sdk = sdk;
        this.listener = listener;
    }

    @Override
    public final void onSuccess() {
        // An unauthenticated SDK skips the connection, yet success is still reported.
        if (sdk.isAuthenticated()) {
            NorrorexSDK.connectSocket();
        }

        if (listener != null) listener.onSuccess();
    }

    @Override
    public final void onFailure(String error) {
        if (listener != null) listener.onFailure(error);
    }
}
