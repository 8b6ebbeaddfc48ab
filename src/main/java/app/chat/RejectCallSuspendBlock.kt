/*
 * Rejects the reject activity's incoming call through the lazily created call service, passing a
 * Permission whose two Permissions flags are both true.
 */
package app.chat

import com.norrorex.ophiuchus.videocall.datasource.Permission
import com.norrorex.ophiuchus.videocall.datasource.Permissions
import com.norrorex.ophiuchus.videocall.ui.RejectNotificationCallActivity

internal class RejectCallSuspendBlock(
    private val activity: RejectNotificationCallActivity
) {

    suspend fun run() {
        // The uuid is null when the activity has no incoming call or call set. It is passed on
        // unchanged.
        callServiceLazy.value.rejectCall(
            activity.incomingCall?.call?.uuid,
            Permission(Permissions(true, true))
        )
    }

}
