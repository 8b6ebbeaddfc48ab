package com.norrorex.chat

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.chat.PreferenceKey
import app.chat.SdkModule
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.gson.JsonParser
import com.norrorex.testing.StubServers
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** Test helpers of the chat part: signing in against the stand-in servers and waiting for them. */
object ChatTestSupport {
    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** An SMS login on the stand-in servers; answers the customer's access token. */
    fun logIn(servers: StubServers, phone: String): String {
        post("https://api.healthapp.example/api/v1/login-sms", """{"phone_prefix":"+34","phone":"$phone"}""")
        val code = servers.smsCode(phone)
        val body = post("https://api.healthapp.example/api/v1/check",
            """{"phone_prefix":"+34","phone":"$phone","verification_code":"$code"}""")
        return JsonParser.parseString(body).asJsonObject["access_token"].asString
    }

    /** The SDK started for a signed-in user, the way the app does it after a login. */
    fun startSignedIn(servers: StubServers, phone: String = "600222333"): String {
        // the app's tracking reports to Firebase, which a device sets up from its configuration
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("test").setApiKey("key").build())
        }
        NorrorexSDK.initialize(app, "project-key")
        val token = logIn(servers, phone)
        SdkModule.globalPreferencesHelper.set(PreferenceKey.NORROREX_JWT, token)
        SdkModule.globalPreferencesHelper.set(PreferenceKey.TOKEN_TYPE, "bearer")
        return token
    }

    /** Runs the main looper (its clock too) until the condition holds. */
    fun waitFor(seconds: Long = 60, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not met in $seconds s" }
            Thread.sleep(20)
        }
    }

    fun post(url: String, json: String): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(json.toByteArray()) }
        check(connection.responseCode < 400) { "$url: ${connection.responseCode}" }
        return connection.inputStream.bufferedReader().use { it.readText() }
    }
}
