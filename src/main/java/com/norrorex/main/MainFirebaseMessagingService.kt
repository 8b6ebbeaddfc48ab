package com.norrorex.main

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.norrorex.chat.NorrorexSDK

/**
 * The app's one messaging service: Firebase starts a single service for each push, so the chat and
 * video call parts get theirs through the SDK, which hands each push to both.
 */
class MainFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        NorrorexSDK.getInstance()?.onFirebaseMessageReceived(message)
    }

    override fun onNewToken(token: String) {
        NorrorexSDK.getInstance()?.registerPushToken(token)
    }
}
