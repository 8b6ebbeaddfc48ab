/*
 * Builds a push-token registration body for this device and sends it synchronously, mapping the
 * response through ResponseIgnorer.
 */
package app.chat

import android.annotation.SuppressLint
import android.provider.Settings
import com.norrorex.chat.data.AuthHelper
import com.norrorex.chat.data.entities.RegisterPushTokenBody

class RegisterPushTokenLambda(
    private val helper: AuthHelper,
    private val token: String
) : () -> Any? {
    @SuppressLint("HardwareIds")
    override fun invoke(): Any? {
        // The Android ID identifies the device alongside fixed provider and platform values.
        val body = RegisterPushTokenBody(
            Settings.Secure.getString(helper.context.contentResolver, Settings.Secure.ANDROID_ID),
            "firebase",
            "android",
            token
        )
        // Throws ClassCastException unless notificationsRepository implements ClientHolder.
        val api = (helper.notificationsRepository as ClientHolder).client
        return CallMappers.map(
            Calls.execute(PushTokenRegistrar(api, body)),
            ResponseIgnorer()
        )
    }
}
