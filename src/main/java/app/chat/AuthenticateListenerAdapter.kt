package app.chat

import com.norrorex.chat.NorrorexAuthenticateListener
import com.norrorex.chat.NorrorexSDK

/**
 * Connects the user socket once the user is signed in, then tells the caller's listener, if any.
 */
class AuthenticateListenerAdapter(private val listener: NorrorexAuthenticateListener?) : NorrorexAuthenticateListener {
    override fun onSuccess() {
        NorrorexSDK.connectSocket()
        listener?.onSuccess()
    }

    override fun onFailure(error: String?) {
        listener?.onFailure(error)
    }
}
