/*
 * Drives NorrorexSDK's static calls against StubServers and checks both the listener callbacks and
 * the HTTP requests the servers recorded. Outcome implements all three listener interfaces and
 * stores "ok" or the failure text. waitFor spins the main looper until that value or a server-side
 * condition appears. Each test starts from a server reset, and tests needing a signed-in user go
 * through ChatTestSupport.startSignedIn.
 */
package com.norrorex.chat

import app.chat.PreferenceKey
import app.chat.SdkModule
import com.norrorex.chat.ChatTestSupport.app
import com.norrorex.chat.ChatTestSupport.logIn
import com.norrorex.chat.ChatTestSupport.startSignedIn
import com.norrorex.chat.ChatTestSupport.waitFor
import com.norrorex.testing.StubServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The SDK's public calls as the app makes them: init, sign-in, push token, sign-out, unread count. */
@RunWith(RobolectricTestRunner::class)
class NorrorexSdkTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = StubServers()
        /**
         * Host name passed to servers.requests to select this backend's recorded calls; NOTIF
         * below does the same for the notifications backend.
         */
        const val SDK = "sdk.chat-vendor.example"
    }

    /**
     * result stays null until a callback fires, which is what the waitFor calls poll for.
     */
    private class Outcome : NorrorexInitListener, NorrorexAuthenticateListener, NorrorexDeAuthenticateListener {
        var result: String? = null
        override fun onSuccess() { result = "ok" }
        override fun onFailure(error: String?) { result = "failed: $error" }
    }

    @Before
    fun reset() {
        // The servers rule lives for the whole class, so it is reset here so that .single() and
        // .last() see only this test's requests.
        servers.control("reset")
    }

    @Test
    fun initializeRegistersTheInstallation() {
        val outcome = Outcome()
        val sdk = NorrorexSDK.initialize(app, "project-key", outcome)!!
        waitFor { outcome.result != null }
        assertEquals("ok", outcome.result)
        val installation = servers.requests(SDK, "/v1/installations").last()
        // The registration body must carry the same installation GUID the SDK exposes, and the
        // project key must go in the x-api-key header.
        assertEquals(sdk.getInstallationGuid(), installation.body!!.asJsonObject["installationGuid"].asString)
        assertEquals("project-key", installation.headers!!["x-api-key"])
    }

    @Test
    fun authenticateFailsWithABadCodeAndSignsInWithTheLoginToken() {
        NorrorexSDK.initialize(app, "project-key")
        val refused = Outcome()
        // The login server never issued this token, so the SDK must call onFailure and stay
        // unauthenticated.
        NorrorexSDK.authenticate("not-a-token", refused)
        waitFor { refused.result != null }
        assertTrue(refused.result!!.startsWith("failed"))
        assertFalse(NorrorexSDK.getInstance()!!.isAuthenticated())

        val accepted = Outcome()
        // logIn runs the SMS flow and passes the access token the check endpoint returned.
        NorrorexSDK.authenticate(logIn(servers, "600222333"), accepted)
        waitFor { accepted.result != null }
        assertEquals("ok", accepted.result)
        assertTrue(NorrorexSDK.getInstance()!!.isAuthenticated())
        // After signing in, the SDK requests the profile; the test waits until the servers have
        // recorded that call.
        waitFor { servers.requests(SDK, "/v1/profile").isNotEmpty() }
    }

    @Test
    fun pushTokenIsRegisteredThenRemovedBySigningOut() {
        startSignedIn(servers)
        NorrorexSDK.getInstance()!!.registerPushToken("push-1")
        // Polls the stored preference, then expects exactly one registration request carrying the
        // same token.
        waitFor { SdkModule.globalPreferencesHelper.get(PreferenceKey.PUSH_TOKEN) == "push-1" }
        assertEquals("push-1", servers.requests(NOTIF, "/notifications/v1/push-tokens").single().body!!.asJsonObject["token"].asString)

        val out = Outcome()
        NorrorexSDK.deAuthenticate(out)
        waitFor { out.result != null }
        assertEquals("ok", out.result)
        // Signing out deletes the push token by path, so the token value appears in the URL.
        assertEquals("DELETE", servers.requests(NOTIF, "/notifications/v1/push-tokens/push-1").single().method)
        assertFalse(NorrorexSDK.getInstance()!!.isAuthenticated())
    }

    @Test
    fun unreadCountSumsTheProfessionalsMessages() {
        startSignedIn(servers)
        // -1 means no answer yet, since a reported count is zero or more.
        var count = -1
        NorrorexSDK.getInstance()!!.getUnreadMessageCount { count = it }
        waitFor { count >= 0 }
        assertEquals(1, count) // the welcome message of the one professional who sends one
        // One more unread message from a second professional raises the sum from 1 to 2.
        servers.control("professional-message", """{"professional":"pro-ped-1","phone":"600222333","string":"Hi"}""")
        count = -1
        NorrorexSDK.getInstance()!!.getUnreadMessageCount { count = it }
        waitFor { count >= 0 }
        assertEquals(2, count)
    }
}

private const val NOTIF = "chat.service.example"
