/*
 * Opens SplashActivity with a VIEW intent for a link and checks where it routes users who are
 * signed in and signed out. When no one is signed in, the link is kept in the Repository and only
 * the invite click is reported. For a signed-in user, a chats link starts MainActivity on the
 * chats tab. An invite link leads to WelcomeActivity carrying the inviting professional's hash.
 */
package com.norrorex.main.activities

import android.content.Intent
import android.net.Uri
import com.norrorex.main.R
import com.norrorex.main.activities.base.BaseActivity
import com.norrorex.main.data.Repository
import com.norrorex.main.net.mediquoapi.InviteData
import com.norrorex.testing.StubServers
import com.norrorex.testing.awaitMain
import com.norrorex.testing.loginThroughTheApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A2 and A3: links that open the app, and invitations. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    companion object {
        @get:ClassRule @JvmStatic val servers = StubServers()
    }

    /** Each test starts logged out: the Repository outlives a test in this JVM. */
    @Before
    fun logOut() = Repository.getInstance().clear()

    private fun open(link: String): SplashActivity =
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()

    @Test
    fun aLoggedOutUsersLinkIsKeptForLaterAndAnInviteIsOnlyTracked() {
        open("healthapp://open/app/invite?code=INV-DERM-1")

        assertEquals("healthapp://open/app/invite?code=INV-DERM-1", Repository.getInstance().deferredDeepLink)
        // The click request is awaited; ifEmpty turns an empty list into null, which keeps
        // awaitMain polling.
        awaitMain { servers.requests("chat.healthapp.example", "/api/v1/invitations/INV-DERM-1/click/").ifEmpty { null } }
        // An empty accept list shows that opening the link while signed out does not accept the
        // invitation.
        assertTrue(servers.requests("chat.healthapp.example", "/api/v1/invitations/INV-DERM-1/accept/").isEmpty())
    }

    @Test
    fun aLoggedInUsersLinkOpensItsTab() {
        servers.loginThroughTheApp("600222333")

        val splash = open("https://www.healthapp.example/app/chats")

        // Read without waiting, so the main screen must already have been started while the splash
        // was set up.
        val main = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        // The tab travels as the menu item id in EXTRA_FRAGMENT; 0 is returned when the extra is
        // missing.
        assertEquals(R.id.navigation_chats, main.getIntExtra(BaseActivity.EXTRA_FRAGMENT, 0))
        assertTrue(splash.isFinishing)
    }

    @Test
    fun anAcceptedInvitationWelcomesTheUserWithTheProfessional() {
        servers.loginThroughTheApp("600333444")

        val splash = open("healthapp://open/app/invite?code=INV-DERM-1")

        // The welcome screen comes after the invitation is handled with the server, so it is
        // awaited.
        val welcome = awaitMain { shadowOf(splash).nextStartedActivity }
        assertEquals(WelcomeActivity::class.java.name, welcome.component?.className)
        @Suppress("DEPRECATION")
        assertEquals("pro-derm-1", (welcome.getParcelableExtra<InviteData>(EXTRA_INVITE))?.professional?.hash)
    }
}
