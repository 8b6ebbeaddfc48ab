/*
 * Invoking it sends the token in an authenticate call and returns the call's result mapped by
 * AuthenticateResponseMapper.
 */
package app.chat

import com.norrorex.chat.data.AuthHelper
import com.norrorex.chat.data.entities.AuthenticateBody

class AuthenticateAction(private val helper: AuthHelper, private val token: String) : () -> Any? {

    override fun invoke(): Any {
        val repository = helper.setUpRepository
        val body = AuthenticateBody(token)
        // Throws ClassCastException unless the repository is a DataSourceHolder.
        val apiClient = (repository as DataSourceHolder).client
        return CallMappers.map(Calls.execute(AuthenticateCall(apiClient, body)), AuthenticateResponseMapper)
    }

}
