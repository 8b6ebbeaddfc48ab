/*
 * Holds video call screen state. Professional, call, hash and the video flag are read once from
 * AuthTokenStore at construction, so later store changes, such as connect clearing the incoming
 * call, don't update them.
 */
package app.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norrorex.ophiuchus.videocall.VideoCallClient
import com.norrorex.ophiuchus.videocall.domain.models.IncomingCall

class VideoCallViewModel(
    client: VideoCallClient,
    val callsRepository: CallsRepository,
) : ViewModel() {

    val repository: AuthTokenStore = AuthTokenStore

    val professional = repository.incomingCall?.professional
    val incomingCall = repository.incomingCall
    val callHash = repository.callHash
    /**
     * True for both the video and video_waiting_room call types; false when no call is stored.
     */
    val isVideo = incomingCall?.call?.type == "video" || repository.incomingCall?.call?.type == "video_waiting_room"
    val ownAvatar = client.ownAvatar

    val _navigationState = MutableLiveData<Boolean>()
    val navigationState: MutableLiveData<Boolean> = _navigationState
    val _connecting = MutableLiveData<Boolean>()
    val connecting: MutableLiveData<Boolean> = _connecting
    var isVideoWaitingRoom = false
    var avatar: String? = null
    init {
        client.returnIntent
    }
}
