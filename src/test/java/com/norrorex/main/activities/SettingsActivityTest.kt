/*
 * Walks from the account screen to SettingsActivity and on to the privacy and terms pages. open()
 * builds whatever activity an intent names. tap() clicks a view and returns the intent the
 * activity then started, so each step feeds the next screen. pageUrl() reads the URL that the
 * screen's WebView last loaded. The test also checks that the settings screen hides its payment
 * method button for this customer.
 */
package com.norrorex.main.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.norrorex.main.R
import com.norrorex.testing.StubServers
import com.norrorex.testing.loginThroughTheApp
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * P6, the older screens: the account screen's settings entry opens SettingsActivity (the account
 * screen is reached by the account deep link), whose entries show the privacy and terms pages.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    companion object {
        @get:ClassRule @JvmStatic val servers = StubServers()
    }

    /** Starts the screen that [intent] names, as the system would. */
    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    private fun Activity.tap(id: Int): Intent {
        findViewById<View>(id).performClick()
        // Returns the next started intent, or null if the click started nothing.
        return shadowOf(this).nextStartedActivity
    }

    /**
     * Robolectric's WebView shadow records the last URL that was loaded.
     */
    private fun Activity.pageUrl(): String? = shadowOf(findViewById<WebView>(R.id.webview)).lastLoadedUrl

    @Test
    fun theAccountSettingsEntryLeadsToThePrivacyAndTermsPages() {
        servers.control("reset")
        servers.loginThroughTheApp("600700843")
        val account = open(AccountActivity.newIntent(ApplicationProvider.getApplicationContext(), AccountActivity.SCREEN_ACCOUNT))
        val settings = open(account.tap(R.id.account_config))
        assertEquals(SettingsActivity::class.java, settings.javaClass)
        assertEquals(View.GONE, settings.findViewById<View>(R.id.settings_payment_method_button).visibility)

        // Each tap must open a page screen whose WebView loaded this exact URL, language parameter
        // included.
        assertEquals("https://www.healthapp.example/privacy?lang=en", open(settings.tap(R.id.settings_privacy_policy_button)).pageUrl())
        assertEquals("https://www.healthapp.example/terms?lang=en", open(settings.tap(R.id.settings_conditions_button)).pageUrl())
    }
}
