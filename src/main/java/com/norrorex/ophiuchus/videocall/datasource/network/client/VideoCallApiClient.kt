package com.norrorex.ophiuchus.videocall.datasource.network.client

import app.chat.CallsApiFactory
import com.norrorex.ophiuchus.videocall.datasource.Permission
import okhttp3.OkHttpClient

/** The calls API on the given client (its interceptors add the user's token). */
internal class VideoCallApiClient(okHttpClient: OkHttpClient) {

    private val api = CallsApiFactory(okHttpClient).api

    suspend fun pickUpCall(callId: String?) = api.pickUpCall(callId)

    suspend fun rejectCall(callId: String?, permission: Permission) = api.rejectCall(callId, permission)

    suspend fun hangUpCall(callId: String?) = api.hangUpCall(callId)
}
