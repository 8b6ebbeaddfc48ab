/*
 * Removes the given push token through the notifications API in one blocking call, mapping its
 * response through ResponseIgnorer.
 */
package app.chat

import com.norrorex.chat.data.AuthHelper

class RemovePushTokenLambda(
    private val helper: AuthHelper,
    private val token: String
) : () -> Any? {
    override fun invoke(): Any? {
        val api = (helper.notificationsRepository as ClientHolder).client
        return CallMappers.map(
            Calls.execute(PushTokenRemover(api, token)),
            ResponseIgnorer()
        )
    }
}
