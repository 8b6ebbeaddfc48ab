/*
 * Sends one app-launch event as a JSON POST to a fixed events endpoint, on a background coroutine,
 * each time init is called. init builds a Ktor CIO client with JSON content negotiation and
 * derives a device id from the Android ID. It serializes the request object, executes it and
 * closes the client. Failures are only logged, and each call builds its own scope and client, so
 * calls share no state.
 */
package com.mivolia.android.lemon

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.Log
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

object Lemon {
    private const val PLATFORM = "android"
    @JvmStatic
    fun init(context: Context, appVersion: String, applicationId: String) {
        // The scope is neither kept nor cancelled, so init returns at once and the request runs on
        // after it; nothing is awaited or returned.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // A fresh client is made on every call, and the finally below closes it even when
                // execute throws.
                val httpClient = HttpClient(CIO) {
                    install(ContentNegotiation) {
                        json()
                    }
                }

                val httpResponse = HttpRequestBuilder().apply {
                    url("https://events-api.example/events")
                    contentType(ContentType.Application.Json)
                    val androidID = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                    // nameUUIDFromBytes hashes the bytes into a name-based UUID, so the same
                    // Android ID always yields the same id string. If getString returns null,
                    // toByteArray throws and the outer catch logs it.
                    val deviceId = UUID.nameUUIDFromBytes(androidID.toByteArray()).toString()
                    setBody(
                        ApiLemonRequest.ApiLemonAppLaunchRequest(
                            platformUserId = deviceId,
                            appVersion = appVersion,
                            projectName = applicationId
                        )
                    )
                    method = HttpMethod.Post
                }

                // The response body and status are never read, so only thrown exceptions count as
                // failure.
                try {
                    HttpStatement(
                        builder = httpResponse,
                        client = httpClient
                    ).execute()
                } finally {
                    // Close errors are caught here so they cannot replace an exception thrown by
                    // execute.
                    try {
                        httpClient.close()
                    } catch (error: Exception) {
                        Log.e("Lemon", "Error sending app launch event", error)
                    }
                }
            } catch (error: Exception) {
                Log.e("Lemon", "Error sending app launch event", error)
            }
        }
    }

    /**
     * The base class fixes platform and osVersion through defaults, and SerialName gives
     * snake_case JSON keys. For example, os_version reads "14 (SDK 34)".
     */
    @Serializable
    private sealed class ApiLemonRequest(
        @SerialName("platform_user_id") open val platformUserId: String,
        val platform: String = PLATFORM,
        @SerialName("event_kind") val eventKind: String,
        @SerialName("project_name") open val projectName: String,
        @SerialName("os_version") val osVersion: String = "${Build.VERSION.RELEASE} (SDK ${Build.VERSION.SDK_INT})",
        @SerialName("app_version") open val appVersion: String,
    ) {
        /**
         * Overrides the open properties and passes them up, fixing event_kind to "app_launch".
         */
        @Serializable
        data class ApiLemonAppLaunchRequest(
            override val platformUserId: String,
            override val appVersion: String,
            override val projectName: String
        ) : ApiLemonRequest(
            platformUserId = platformUserId,
            eventKind = "app_launch",
            projectName = projectName,
            appVersion = appVersion
        )
    }
}
