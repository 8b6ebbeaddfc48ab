package com.norrorex.main

import android.app.Application
import android.content.BroadcastReceiver
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.FirebaseApp
import com.mivolia.android.lemon.Lemon
import com.norrorex.blog.broadcasts.BLOG_EVENT_ACTION
import com.norrorex.chat.NorrorexSDK
import com.norrorex.main.data.Repository
import com.norrorex.main.data.di.Injector
import com.norrorex.main.helpers.SystemHelper
import com.norrorex.main.tracking.BlogEventBroadcastReceiver
import com.norrorex.main.tracking.ChatEventBroadcastReceiver
import com.norrorex.main.tracking.VideocallBroadcastReceiver
import com.norrorex.main.tracking.startSession
import dagger.hilt.android.HiltAndroidApp

/**
 * The app's process start: Firebase (from values/firebase.xml), the Repository and its tracking, the chat part (its video
 * client logged in with the stored token of a logged-in customer), the event receivers of
 * the chat, blog and video-call parts, the marketing session and the app-launch ping.
 */
@HiltAndroidApp(Application::class)
class MainApplication : Hilt_MainApplication() {

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        val repository = Repository.newInstance(this)
        NorrorexSDK.initialize(this, getString(R.string.api_key))
        repository.logInVideoClient()

        val tracking = Injector.tracking.manager
        repository.setTrackingManager(tracking)
        val broadcasts = LocalBroadcastManager.getInstance(this)
        val receivers: Map<BroadcastReceiver, String> = mapOf(
            ChatEventBroadcastReceiver(tracking) to getString(R.string.norrorex_local_broadcast_event),
            BlogEventBroadcastReceiver(tracking) to BLOG_EVENT_ACTION,
            VideocallBroadcastReceiver(tracking) to "com.norrorex.event.videocall",
        )
        receivers.forEach { (receiver, action) -> broadcasts.registerReceiver(receiver, IntentFilter(action)) }

        startSession(this)
        Lemon.init(this, SystemHelper.getAppVersionName(this), packageName)
    }
}
