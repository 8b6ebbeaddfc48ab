/*
 * Handles authentication failure: clears the helper, broadcasts, then passes the exception's
 * possibly null message to any listener.
 */
package app.chat

import com.norrorex.chat.NorrorexAuthenticateListener
import com.norrorex.chat.data.AuthHelper

class AuthenticateErrorHandler(private val helper: AuthHelper, private val listener: NorrorexAuthenticateListener?) : Function1<Exception, Unit> {

    override fun invoke(e: Exception) {
        helper.clear()
        helper.sendAuthenticationBroadcast()
        listener?.onFailure(e.message)
    }

}
