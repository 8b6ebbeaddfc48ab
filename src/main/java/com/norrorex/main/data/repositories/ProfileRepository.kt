/*
 * Wraps the profile-related endpoints of the chat API in suspending calls that do not throw. Any
 * Throwable is caught and becomes false or null.
 */
package com.norrorex.main.data.repositories

import com.norrorex.main.data.network.api.ChatNorrorexApi
import com.norrorex.main.data.newcustomer.CustomerRequest
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProfileRepository @Inject constructor(
    private val chatNorrorexApi: ChatNorrorexApi
) {
    /**
     * True only for a successful HTTP response; an error status or an exception both give false.
     */
    suspend fun putProfileData(data: CustomerRequest) = try {
        chatNorrorexApi.putProfileData(data).isSuccessful
    } catch (e: Throwable) {
        false
    }

    /**
     * A null result can mean an error status, an exception or a successful response with no body,
     * and callers cannot tell these apart.
     */
    suspend fun getProfileData() = try {
        val response = chatNorrorexApi.getProfileData()
        if (response.isSuccessful) {
            response.body()
        } else {
            null
        }
    } catch (e: Throwable) {
        null
    }

    suspend fun getOmniWebViewUrl() = try {
        val response = chatNorrorexApi.getOmniWebViewUrl()
        if (response.isSuccessful) {
            response.body()
        } else {
            null
        }
    } catch (e: Throwable) {
        null
    }

    suspend fun getEpharmaMovements() = try {
        val response = chatNorrorexApi.getEpharmaMovements()
        if (response.isSuccessful) {
            // Only the data field of the body is returned; a missing body also yields null.
            response.body()?.data
        } else {
            null
        }
    } catch (e: Throwable) {
        null
    }
}
