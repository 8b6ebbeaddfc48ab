package app.chat

import com.norrorex.ophiuchus.videocall.ui.VideoCallActivity
import kotlinx.coroutines.delay

suspend fun endCall(activity: VideoCallActivity) {
    // Esperar un segundo antes de finalizar
    delay(1000)
    activity.finish()
}
