package com.norrorex.ophiuchus.videocall.fcm

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.norrorex.ophiuchus.videocall.VideoCallClient

class VideoCallFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        /** For an app whose own messaging service gets the pushes: hands one on to the video call part. */
        fun handlePush(remoteMessage: RemoteMessage?) = VideoCallClient.handlePush(remoteMessage)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

    }

    /**
     * Every FCM message is passed to VideoCallClient.handlePush unchanged. No filtering by type or
     * sender happens here.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        VideoCallClient.handlePush(remoteMessage)
    }
}
