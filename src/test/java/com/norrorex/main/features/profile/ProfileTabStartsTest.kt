/*
 * Starts the app five times from the splash screen with one class-wide stub server, and each time
 * follows the activity the splash started into the main screen. It then switches the bottom
 * navigation to the profile tab and waits until the customer's full name and the benefits card
 * text appear. The customer and benefits answers are set once before the loop, so every start
 * reads the same server state. Each scenario is closed before the next start, so only one main
 * screen is alive at a time.
 */
package com.norrorex.main.features.profile

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norrorex.main.R
import com.norrorex.main.activities.MainActivity
import com.norrorex.main.activities.SplashActivity
import com.norrorex.testing.StubServers
import com.norrorex.testing.awaitMain
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * P1 and P4: each start from the launcher shows the loaded customer and the ePharma entry on the
 * profile tab, whenever the profile's answer lands, also during the tab's first composition.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class ProfileTabStartsTest {

    companion object {
        /**
         * A class rule, so one server serves every test in the class and keeps its state between
         * them.
         */
        @get:ClassRule @JvmStatic val servers = StubServers()
    }

    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun everyStartShowsTheLoadedCustomer() {
        // The profile and benefits answers are written before any start, so the profile tab has
        // them to load however early it composes.
        servers.signInForProfile("600700840")
        call("PUT", PATIENTS, """{"first_name":"Iratxe","last_name":"Goikoetxea Luna","email":"iratxe@sample.example",
            "birth_date":"1986-05-20","gender":"female","billing":{"country_code":"BR","tax_id":"52998224725",
            "region":"SP","postal_code":"01310-100"}}""")
        servers.control("benefits", """{"epharma":{"card_number":"6375001234","card_status":"generated","balance":10}}""")
        repeat(5) {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            // The main screen is launched from the intent the splash activity itself started, so
            // the splash's own routing decides where each start lands.
            val main = ActivityScenario.launch<MainActivity>(awaitMain { shadowOf(splash).nextStartedActivity })
            main.onActivity {
                // Setting selectedItemId runs the item's selection listener just as a tap would,
                // which opens the profile tab.
                it.findViewById<BottomNavigationView>(R.id.main_activity_navigation_view).selectedItemId = R.id.navigation_profile
            }
            compose.waitForText("Iratxe Goikoetxea Luna")
            compose.waitForText("Account epharma card")
            // Closing destroys this start's main screen before the next pass of the loop builds
            // another.
            main.close()
        }
    }
}
