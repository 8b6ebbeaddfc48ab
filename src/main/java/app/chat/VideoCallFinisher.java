/*
 * Ends the current video call screen, if one exists, by setting an OK result and then finishing it
 * and removing its task.
 */
package app.chat;

import androidx.appcompat.app.AppCompatActivity;

import com.norrorex.ophiuchus.videocall.ui.VideoCallActivity;

public abstract class VideoCallFinisher {
    public static void finishCall() {
        if (VideoCallActivity.instance != null) {
            VideoCallActivity.instance.setResult(AppCompatActivity.RESULT_OK);
        }
        if (VideoCallActivity.instance != null) {
            VideoCallActivity.instance.finishAndRemoveTask();
        }
    }
}
