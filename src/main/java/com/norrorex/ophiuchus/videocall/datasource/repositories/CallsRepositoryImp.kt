/*
 * Sends requests to pick up, reject and hang up a call through the API client, and reports each
 * outcome as a Boolean. Each method logs the call id and the token type held in Repository, then
 * awaits the client call. It returns true only when the response reports success. An unsuccessful
 * response, an HttpException or any other Throwable is logged and yields false, so callers never
 * see an exception.
 */
package com.norrorex.ophiuchus.videocall.datasource.repositories

import android.util.Log
import com.norrorex.ophiuchus.videocall.datasource.Permission
import com.norrorex.ophiuchus.videocall.datasource.network.client.VideoCallApiClient
import com.norrorex.ophiuchus.videocall.domain.repositories.CallsRepository
import retrofit2.HttpException

internal class CallsRepositoryImp(private val client: VideoCallApiClient): CallsRepository {

  companion object {
    private const val TAG = "VideoCall"
  }

  override suspend fun pickUpCall(callId: String?): Boolean {

    // Starts false and is set only from a received response, so every exception path returns
    // false.
    var success = false

    try {
      Log.d(TAG, "pickUpCall($callId) Authorization ${Repository.tokenType}")

      val response = client.pickUpCall(callId)

      Log.d(TAG, "pickUpCall($callId) response success[${response.isSuccessful}] code[${response.code()}]")

      // isSuccessful covers codes 200–299. For example, a 404 response returns false without
      // throwing.
      success = response.isSuccessful

    } catch (e: HttpException) {
      Log.d(TAG, "pickUpCall($callId) HttpException[${e.code()} ${e.message()} message[${e.message()}]]")
    } catch (e: Throwable) {
      Log.d(TAG, "pickUpCall($callId) Throwable[${e.message}]")
    }

    return success
  }

  override suspend fun rejectCall(callId: String?, permissions: Permission): Boolean {

    var success = false

    try {
      Log.d(TAG, "rejectCall($callId) permissions($permissions) Authorization ${Repository.tokenType}")

      // The permissions value goes to the client unchanged, together with the call id.
      val response = client.rejectCall(callId, permissions)

      Log.d(TAG, "rejectCall($callId) response success[${response.isSuccessful}] code[${response.code()} message[${response.message()}]]")

      success = response.isSuccessful

    } catch (e: HttpException) {
      Log.d(TAG, "rejectCall($callId) HttpException[${e.code()} ${e.message()}]")
    } catch (e: Throwable) {
      Log.d(TAG, "rejectCall($callId) Throwable[${e.message}]")
    }

    return success
  }

  override suspend fun hangUpCall(callId: String?): Boolean {

    var success = false

    try {
      Log.d(TAG, "hangUpCall($callId) Authorization ${Repository.tokenType}")

      val response = client.hangUpCall(callId)

      Log.d(TAG, "hangUpCall($callId) response success[${response.isSuccessful}] code[${response.code()} message[${response.message()}]]")

      success = response.isSuccessful

    } catch (e: HttpException) {
      Log.d(TAG, "hangUpCall($callId) HttpException[${e.code()} ${e.message()}]")
    } catch (e: Throwable) {
      Log.d(TAG, "hangUpCall($callId) Throwable[${e.message}]")
    }

    return success
  }
}
