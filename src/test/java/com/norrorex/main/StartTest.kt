/*
 * Starts the app as the launcher does, with no customer signed in, and checks where it goes.
 * launch() resolves the MAIN/LAUNCHER intent through the package manager, asserts that it lands on
 * SplashActivity, and builds that activity with the same intent. The test then waits for the
 * splash to start the country selector. It also checks that the setup request and the installation
 * request reached the server.
 */
package com.norrorex.main

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.norrorex.main.activities.SplashActivity
import com.norrorex.main.features.login.SelectorActivity
import com.norrorex.testing.StubServers
import com.norrorex.testing.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    companion object {
        @get:ClassRule @JvmStatic val servers = StubServers()
    }

    /** The launcher, resolved from the manifest as Android does, as a started activity. */
    private fun launch(): SplashActivity {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() fails if the manifest declares no launcher or more than one.
        val launcher = app.packageManager.queryIntentActivities(main, 0).single().activityInfo
        assertEquals(SplashActivity::class.java.name, launcher.name)
        // setClassName gives the resolved intent an explicit component before the activity is
        // built with it.
        return Robolectric.buildActivity(SplashActivity::class.java, main.setClassName(app, launcher.name)).setup().get()
    }

    @Test
    fun aLoggedOutUserGoesFromTheVersionCheckToTheCountrySelector() {
        val splash = launch()

        // The next activity is started only after the version check answers, so it is polled for.
        val next = awaitMain { shadowOf(splash).nextStartedActivity }
        assertEquals(SelectorActivity::class.java.name, next.component?.className)
        assertTrue(servers.requests("api.healthapp.example", "/api/v2/setup").isNotEmpty())
        // The installation request can arrive after the navigation, so it is awaited; ifEmpty
        // turns an empty list into null, which keeps awaitMain polling.
        assertTrue(awaitMain { servers.requests("api.healthapp.example", "/api/v1/installations").ifEmpty { null } }.isNotEmpty())
    }
}
