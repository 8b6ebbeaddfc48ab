/*
 * Holds one incoming call's data, copied from the repository when the view model is built, and
 * runs the pick-up, hang-up and rejection server calls on the IO dispatcher. Results reach the
 * screen through callEnded, callRejected and sendVideo. The IO coroutines use postValue, while
 * sendVideo is set directly, so onVideocallAccepted and onVideocallDeclined must be called on the
 * main thread. isInCall and the stream ids are plain fields that the activity reads and sets.
 */
package com.norrorex.ophiuchus.videocall.viewmodels

import android.content.Intent
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.norrorex.ophiuchus.videocall.VideoCallClient
import com.norrorex.ophiuchus.videocall.datasource.Permission
import com.norrorex.ophiuchus.videocall.datasource.Permissions
import com.norrorex.ophiuchus.videocall.datasource.repositories.Repository
import com.norrorex.ophiuchus.videocall.domain.models.IncomingCall
import com.norrorex.ophiuchus.videocall.domain.repositories.CallsRepository
import com.norrorex.ophiuchus.videocall.fcm.VideocallEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class VideoCallViewModel(
    client: VideoCallClient,
    private val repository: Repository,
    private val callsRepository: CallsRepository,
) : ViewModel() {

    private val mutableCallEnded = MutableLiveData<Boolean>()
    val callEnded: LiveData<Boolean> = mutableCallEnded

    private val mutableCallRejected = MutableLiveData<Boolean>()
    val callRejected: LiveData<Boolean> = mutableCallRejected

    /**
     * contact, isVideoCall and incomingCall are read once at construction, so clearing
     * repository.incomingCall later does not change them.
     */
    val contact: IncomingCall.Professional? = repository.incomingCall?.professional

    /**
     * Only the exact type "video" counts; a null or any other type means an audio call.
     */
    val isVideoCall: Boolean = repository.incomingCall?.call?.type == "video"

    val incomingCall: IncomingCall? = repository.incomingCall
    val lastCallId: String? = repository.lastCallId
    /**
     * Set only by onCallAccepted and never reset here.
     */
    internal var isInCall: Boolean = false
        private set
    val ownAvatar: String? = client.ownAvatar
    val returnIntent: Intent? = client.returnIntent

    fun onCallAccepted() {
        Log.d(LOG_TAG, "onCallAccepted()")
            isInCall = true
    }

    fun pickUpCall() {
        Log.d(LOG_TAG, "pickUpCall()")
        viewModelScope.launch(Dispatchers.IO) {
            // callEnded becomes true when the server pick-up returns false, ending the call at
            // once.
            mutableCallEnded.postValue(!callsRepository.pickUpCall(repository.incomingCall?.call?.uuid))
        }
    }

    fun hangUpCall() {
        Log.d(LOG_TAG, "hangUpCall()")
        viewModelScope.launch(Dispatchers.IO) {
            callsRepository.hangUpCall(repository.incomingCall?.call?.uuid)
            // Clears the repository's call before the one-second wait, so callEnded is posted only
            // after that.
            repository.incomingCall = null
            delay(1000)
            mutableCallEnded.postValue(true)
        }
    }

    fun rejectCall(isAudioEnabled: Boolean?, isVideoEnabled: Boolean?) {
        Log.d(LOG_TAG, "rejectCall()")
        viewModelScope.launch(Dispatchers.IO) {
            // The nullable permission flags pass unchanged into Permissions.
            callsRepository.rejectCall(
                repository.incomingCall?.call?.uuid,
                Permission(Permissions(isAudioEnabled, isVideoEnabled))
            )
            repository.incomingCall = null
            delay(1000)
            mutableCallRejected.postValue(true)
        }
    }

    private val mutableSendVideo = MutableLiveData<Boolean>()
    /** True when the user accepted to turn the camera on during a call, false when they declined. */
    val sendVideo: LiveData<Boolean> = mutableSendVideo

    fun onVideocallAccepted() {
        mutableSendVideo.value = true
        // Broadcasts only the event, the call type and lastCallId.
        VideoCallClient.sendEventBroadcast(VideocallEvent.SwitchVideo, incomingCall?.call?.type, lastCallId)
    }

    fun onVideocallDeclined() {
        mutableSendVideo.value = false
    }

    fun onActivityFinished() {
        repository.incomingCall = null
    }

    /** The other side's stream, the one this screen subscribes to. */
    internal var remoteStreamId: String? = null

    /**
     * Written only through onPublisherStreamStarted, which the activity calls with the local
     * stream id and with null when that stream ends.
     */
    internal var publisherStreamId: String? = null
        private set
    fun onPublisherStreamStarted(publisherStreamId: String?) {
        this.publisherStreamId = publisherStreamId
    }
}

private const val LOG_TAG = "VideoCallViewModel"
