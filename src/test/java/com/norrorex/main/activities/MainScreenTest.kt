/*
 * Follows a signed-in start from SplashActivity to MainActivity and through its tabs. After the
 * Repository is cleared and the customer logs in, the server is given a message from a
 * professional to this phone. The splash's next intent is used to build MainActivity, and the test
 * waits for its chat, blog and profile fragments by tag. It then checks that the chats tab shows a
 * visible unread badge, and switches the bottom navigation to the blog tab.
 */
package com.norrorex.main.activities

import android.view.View
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norrorex.chat.presentation.features.professionals.ProfessionalListFragment
import com.norrorex.main.R
import com.norrorex.main.data.Repository
import com.norrorex.main.features.profile.ProfileFragment
import com.norrorex.main.fragments.BlogFragment
import com.norrorex.testing.StubServers
import com.norrorex.testing.awaitMain
import com.norrorex.testing.loginThroughTheApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A1 (logged in) and A8: the start of a logged-in user reaches the main screen and its tabs. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    companion object {
        @get:ClassRule @JvmStatic val servers = StubServers()
    }

    @Test
    fun aLoggedInStartShowsTheChatsTabWithItsUnreadBadgeAndTheOtherTabs() {
        Repository.getInstance().clear()
        servers.loginThroughTheApp("622000111")
        // A message to this phone gives the chats badge a count above zero.
        servers.control("professional-message", """{"professional":"pro-gp-1","phone":"622000111","string":"Hello"}""")

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash starts the next screen only after its checks, so the started intent is polled
        // for.
        val intent = awaitMain { shadowOf(splash).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, intent.component?.className)

        // The splash's own intent is reused, so MainActivity starts with whatever extras the
        // splash put on it.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val tabs = awaitMain {
            // return@awaitMain null keeps polling until every tab has been added under its tag.
            listOf("chat", "blog", "profile").map { main.supportFragmentManager.findFragmentByTag(it) ?: return@awaitMain null }
        }
        assertTrue(tabs[0] is ProfessionalListFragment && tabs[1] is BlogFragment && tabs[2] is ProfileFragment)
        // Awaited separately, since a fragment can be added before it is visible.
        awaitMain { tabs[0].isVisible.takeIf { it } }
        val navigation = main.findViewById<BottomNavigationView>(R.id.main_activity_navigation_view)
        // The badge is looked up inside the chats menu item and taken only once it is visible, so
        // the unread count has arrived.
        val badge = awaitMain {
            navigation.findViewById<View>(R.id.navigation_chats).findViewById<TextView>(R.id.badge)
                ?.takeIf { it.visibility == View.VISIBLE }
        }
        assertTrue(badge.text.toString().toInt() > 0)

        // Setting selectedItemId selects the blog item; the wait then requires the blog to show
        // and the chats tab to hide.
        navigation.selectedItemId = R.id.navigation_blog
        awaitMain { (tabs[1].isVisible && !tabs[0].isVisible).takeIf { it } }
    }
}
