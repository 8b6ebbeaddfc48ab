/*
 * Checks that the profile's Omni card entry opens a web view on the card page for the id the
 * benefits answer gives. The test polls the main activity's window until a WebView has loaded an
 * address, then checks its prefix.
 */
package com.norrorex.main.features.profile

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.norrorex.testing.StubServers
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** P3: the Omni card entry of the profile opens the card page the server gives for the customer. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class OmniCardTest {

    /**
     * Shared by the class; signInForProfile resets it.
     */
    companion object {
        @get:ClassRule @JvmStatic val servers = StubServers()
    }

    /**
     * openProfileTab launches the activity used here.
     */
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun omniCardOpensTheCardPageOfTheServer() {
        servers.signInForProfile("600700801")
        // Only an omni id is set, and it must appear in the card page path.
        servers.control("benefits", """{"omni":{"id":"OM-77"}}""")
        val main = openProfileTab()
        compose.tapText("Omni card title")
        compose.waitForText("Omni toolbar title")
        var url: String? = null
        // webViewUrl stays null until a WebView in the window has loaded something.
        waitFor("the card page") { url = webViewUrl(main); url != null }
        // Only the prefix up to the key parameter is checked; the key's value is not. The failure
        // message is the URL.
        assertTrue(url!!, url!!.startsWith("https://www.healthchat.example/omni/card/OM-77?key="))
    }
}
