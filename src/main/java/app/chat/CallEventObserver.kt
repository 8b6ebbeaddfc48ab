/*
 * Observer callback that finishes the video call activity when it receives true; false is ignored.
 */
package app.chat

import com.norrorex.ophiuchus.videocall.ui.VideoCallActivity

class CallEventObserver(private val activity: VideoCallActivity) : (Boolean?) -> Unit {
    operator override fun invoke(value: Boolean?) {
        if (value!!) {
            activity.finish()
        }
    }
}
