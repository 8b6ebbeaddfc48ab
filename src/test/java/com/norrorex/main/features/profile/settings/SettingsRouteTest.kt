/*
 * Runs the settings route end to end. It registers a push token through the app's messaging
 * service, opens the privacy and terms pages and checks the address each web view loads, then logs
 * out and checks what went away on the device and on the servers. pushTokens reads the stub
 * server's list of tokens. screen waits for the previous screen's text to disappear before
 * returning a node. The auth token is saved before logout so the test can show afterwards that its
 * chat session is refused.
 */
package com.norrorex.main.features.profile.settings

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.gson.JsonParser
import com.norrorex.main.data.Repository
import com.norrorex.main.features.login.SelectorActivity
import com.norrorex.main.features.profile.openProfileTab
import com.norrorex.main.features.profile.signInForProfile
import com.norrorex.main.features.profile.waitFor
import com.norrorex.main.features.profile.tapText
import com.norrorex.main.features.profile.waitForText
import com.norrorex.main.features.profile.webViewUrl
import com.norrorex.testing.StubServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL

/**
 * P6: the profile's settings route shows the privacy and terms pages and logs the customer out: the
 * device's push token and the session end on the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class SettingsRouteTest {

    companion object {
        @get:ClassRule @JvmStatic val servers = StubServers()
    }

    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun showsPrivacyAndTermsThenLogsOutToTheCountrySelector() {
        servers.signInForProfile("600700840")
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The messaging service is found through the manifest by its intent action rather than its
        // class name, and single fails unless exactly one service in the app handles that action.
        val messaging = context.packageManager.queryIntentServices(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.packageName), 0).single().serviceInfo.name
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildService(Class.forName(messaging) as Class<FirebaseMessagingService>).create().get().onNewToken("device-1")
        // The token reaches the server asynchronously, so the server's list is polled.
        waitFor("the push token on the server") { "device-1" in pushTokens() }
        // Mode 0 is MODE_PRIVATE; these preferences are read after logout to check the chat token.
        val global = context.getSharedPreferences("global", 0)
        // The token is kept before logout, because the repository's token is null afterwards.
        val token = Repository.getInstance().authToken
        val main = openProfileTab()
        compose.tapText("Settings title")
        screen("Settings privacy policy", leaving = "Settings title").performClick()
        compose.waitForText("Privacy Policy")
        // The web view may load after the screen's title shows, so its address is polled.
        waitFor("the privacy page") { compose.waitForIdle(); webViewUrl(main) != null }
        assertEquals("https://www.healthapp.example/privacy?lang=en", webViewUrl(main))
        // Back returns to the settings list.
        compose.onNodeWithContentDescription("back").performClick()

        // Waiting for the privacy title to go keeps the tap from landing on the screen that is
        // closing.
        screen("Settings conditions", leaving = "Privacy Policy").performClick()
        compose.waitForText("Terms Of Service")
        waitFor("the terms page") { compose.waitForIdle(); webViewUrl(main) != null }
        assertEquals("https://www.healthapp.example/terms?lang=en", webViewUrl(main))
        compose.onNodeWithContentDescription("back").performClick()

        screen("Profile log out title", leaving = "Terms Of Service").performClick()
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        waitFor("the country selector") { compose.waitForIdle(); app.nextStartedActivity?.component?.className == SelectorActivity::class.java.name }
        // Exactly one logout request reaches the server.
        assertEquals(1, servers.requests(path = "/api/v1/logout").size)
        val repository = Repository.getInstance()
        assertFalse(repository.isLoggedIn)
        assertNull(repository.authToken)
        assertNull(repository.customer.token)
        // The chat token's removal may finish after the selector starts, so the preference is
        // polled.
        waitFor("the chat token to go") { global.getString("norrorex_jwt", null) == null }
        // The push token registered at the start must also be gone from the server.
        assertFalse("device-1" in pushTokens())
        val session = URL("https://sdk.chat-vendor.example/v1/profile").openConnection() as HttpURLConnection
        session.setRequestProperty("Authorization", "bearer $token")
        // The auth token saved before logout must now be refused with 401, which shows the session
        // ended on the chat side too.
        assertEquals(401, session.responseCode)
    }

    /**
     * Each entry of the server's JSON array holds a token field, and the result lists just those
     * strings.
     */
    private fun pushTokens() = JsonParser.parseString(URL("https://localhost/__stubs/push-tokens").readText())
        .asJsonArray.map { it.asJsonObject["token"].asString }

    /** The node with [text] once the screen with [leaving] has gone (taps on a screen in transition may miss). */
    private fun screen(text: String, leaving: String) = compose.run {
        // Polls until no node shows the leaving text, then waits for the target text before
        // returning its node.
        waitFor("'$leaving' to go") { onAllNodesWithText(leaving).fetchSemanticsNodes().isEmpty() }
        waitForText(text)
        onNodeWithText(text)
    }
}
