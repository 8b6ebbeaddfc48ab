/*
 * Builds VideoCallViewModel from the VideoCallClient object and VideoCallModule's repository; any
 * other requested class throws IllegalArgumentException, so the unchecked cast follows the
 * isAssignableFrom test.
 */
package app.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.norrorex.ophiuchus.videocall.VideoCallClient

class VideoCallViewModelFactory :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(VideoCallViewModel::class.java)) {
            VideoCallViewModel(VideoCallClient, VideoCallModule.videoCallRepository.value) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
