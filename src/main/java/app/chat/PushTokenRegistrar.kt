/*
 * Defers registering a push token body with the API until invoked, and returns the call's result.
 */
package app.chat

import com.norrorex.chat.data.entities.RegisterPushTokenBody

class PushTokenRegistrar(
    private val client: ApiClient3,
    private val body: RegisterPushTokenBody
) : () -> Any? {

    override fun invoke(): Any? {
        return client.api.registerPushToken(body)
    }

}
