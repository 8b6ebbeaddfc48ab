/*
 * Follows the settings route from the profile tab to delete the account, then checks three
 * effects: the app starts the country selector, the stub server received exactly one DELETE for
 * the profile, and the repository no longer counts the customer as logged in. The three taps must
 * come in order, each on the screen the previous one opened.
 */
package com.norrorex.main.features.profile.settings

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.norrorex.main.data.Repository
import com.norrorex.main.features.login.SelectorActivity
import com.norrorex.main.features.profile.openProfileTab
import com.norrorex.main.features.profile.signInForProfile
import com.norrorex.main.features.profile.waitFor
import com.norrorex.main.features.profile.tapText
import com.norrorex.main.features.profile.waitForText
import com.norrorex.testing.StubServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** P6: deleting the account from the settings route asks the server to remove it and signs the customer out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class DeleteAccountRouteTest {

    companion object {
        @get:ClassRule @JvmStatic val servers = StubServers()
    }

    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun deletingTheAccountRemovesItAndReturnsToTheCountrySelector() {
        servers.signInForProfile("600700849")
        openProfileTab()
        compose.tapText("Settings title")
        compose.tapText("Profile delete account title")
        compose.tapText("SETTINGS DELETE ACCOUNT")

        // Started activities are recorded on the application's shadow, so the selector's launch is
        // read there rather than from one activity.
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        // Each call to nextStartedActivity removes the intent it returns, so the polling works
        // through the started activities until the selector's appears; waitForIdle lets pending
        // work run between tries.
        waitFor("the country selector") { compose.waitForIdle(); app.nextStartedActivity?.component?.className == SelectorActivity::class.java.name }
        // Counting only DELETE requests ignores any other method used on the same path.
        assertEquals(1, servers.requests(path = "/api/v2/profile").count { it.method == "DELETE" })
        assertFalse(Repository.getInstance().isLoggedIn)
    }
}
