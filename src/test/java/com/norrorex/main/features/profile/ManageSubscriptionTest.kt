/*
 * Checks where the profile's subscription-management entry leads for a premium customer. The
 * customer becomes premium by redeeming a corporate coupon straight through the API, not through
 * the UI. The test then taps the entry and looks among the screens the main activity started for
 * the browser view Intent.
 */
package com.norrorex.main.features.profile

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.norrorex.testing.StubServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** P9: a premium customer's profile links to the store's subscription page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class ManageSubscriptionTest {

    /**
     * Shared by the class; signInForProfile resets it.
     */
    companion object {
        @get:ClassRule @JvmStatic val servers = StubServers()
    }

    /**
     * openProfileTab launches the activity that this rule works with.
     */
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun aPremiumCustomerOpensTheStoresSubscriptionPage() {
        servers.signInForProfile("600700846")
        // The servers accept this code for the Premium plan.
        servers.control("coupon", """{"code":"TEAM46","plan":"Premium"}""")
        // Redeeming before the tab opens means the profile loads as premium and shows the
        // manage-subscription entry.
        call("POST", "https://api.healthchat.example/api/v1/coupon-subscription", """{"code":"TEAM46"}""")
        val main = openProfileTab()
        compose.tapText("Account manage subscription")
        // single fails unless exactly one started Intent is a VIEW action.
        val page = startedFrom(main).single { it.action == Intent.ACTION_VIEW }
        // The target is the Play Store's subscription page.
        assertEquals("https://play.google.com/store/account/subscriptions", page.dataString)
        // The page is opened with NO_HISTORY, so it leaves no entry on the back stack.
        assertTrue(page.flags and Intent.FLAG_ACTIVITY_NO_HISTORY != 0)
    }
}
