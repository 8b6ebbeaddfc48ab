/*
 * Observer callback that asks the video call activity to show its call view when it receives true;
 * false does nothing.
 */
package app.chat

import com.norrorex.ophiuchus.videocall.ui.VideoCallActivity

class ActivityVisibilityHandler(private val activity: VideoCallActivity) : (Boolean?) -> Unit {
    operator override fun invoke(value: Boolean?) {
        if (value!!) {
            activity.showCallView()
        }
    }
}
