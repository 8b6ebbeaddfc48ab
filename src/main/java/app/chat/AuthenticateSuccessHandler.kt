/*
 * Handles an authentication response: a complete one replaces the stored token and type, logs in
 * to video calls, fetches the user and reports success; otherwise it reports failure. Either way a
 * broadcast follows.
 */
package app.chat

import com.norrorex.chat.NorrorexAuthenticateListener
import com.norrorex.chat.data.AuthHelper
import com.norrorex.chat.data.entities.AuthenticateResponse
import com.norrorex.ophiuchus.videocall.VideoCallClient

class AuthenticateSuccessHandler(private val helper: AuthHelper, private val listener: NorrorexAuthenticateListener?) :
    Function1<AuthenticateResponse?, Unit> {

    override fun invoke(response: AuthenticateResponse?) {
        // A missing response, token or token type counts as failure and leaves the stored state
        // untouched.
        if (response == null || response.access_token == null || response.token_type == null) {
            listener?.onFailure("authentication_error")
        } else {
            helper.clear()
            helper.setSdkToken(response.access_token!!)
            helper.setTokenType(response.token_type!!)
            VideoCallClient.login(response.access_token)
            helper.fetchUser()
            listener?.onSuccess()
        }
        helper.sendAuthenticationBroadcast()
    }

}
