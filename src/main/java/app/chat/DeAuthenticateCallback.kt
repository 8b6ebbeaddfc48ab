package app.chat

import com.norrorex.chat.NorrorexDeAuthenticateListener
import com.norrorex.chat.NorrorexSDK

/** Sign-out without a caller's listener: the user socket disconnects on success. */
class DeAuthenticateCallback : NorrorexDeAuthenticateListener {
    override fun onSuccess() = NorrorexSDK.disconnectSocket()

    override fun onFailure(error: String?) {}
}
