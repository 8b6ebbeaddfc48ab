package app.chat

import com.norrorex.chat.NorrorexAuthenticateListener
import com.norrorex.chat.NorrorexSDK

/** Sign-in without a caller's listener: the user socket connects on success. */
class AuthenticateCallback : NorrorexAuthenticateListener {
    override fun onSuccess() = NorrorexSDK.connectSocket()

    override fun onFailure(error: String?) {}
}
