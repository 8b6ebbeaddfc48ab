/*
 * Signs a customer in, stores their profile on the stub server with a PUT, and then drives the
 * edit-profile screen as a user would. It waits for the stored email to show, replaces the second
 * text field with a new surname and taps save. It then checks three effects in order: the activity
 * is finishing, the last recorded PUT to the patients path carries the new last_name, and the
 * app's event flow holds a profile update.
 */
package com.norrorex.main.features.profile.edit

import android.content.Context
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.norrorex.main.data.local.AppEvents
import com.norrorex.main.data.local.EventDataSource
import com.norrorex.main.features.profile.PATIENTS
import com.norrorex.main.features.profile.call
import com.norrorex.main.features.profile.signInForProfile
import com.norrorex.main.features.profile.waitFor
import com.norrorex.main.features.profile.waitForText
import com.norrorex.testing.StubServers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.URL

/** P2: the edit-profile screen saves the change, tells the app the profile changed and closes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class EditProfileActivityTest {

    companion object {
        @get:ClassRule @JvmStatic val servers = StubServers()
    }

    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun savedChangeRaisesTheProfileUpdateAndCloses() {
        servers.signInForProfile("600700803")
        call("PUT", PATIENTS, """{"first_name":"Ana","last_name":"Old","email":"ana@sample.example","birth_date":"1985-01-20",
            "gender":"female","billing":{"country_code":"ES","tax_id":"X7654321"}}""")
        val screen = ActivityScenario.launch(EditProfileActivity::class.java)
        compose.waitForText("ana@sample.example")
        // Index 1 of the editable nodes is the field the server later reports as last_name. It is
        // cleared first, because typed input would otherwise join the old text.
        compose.onAllNodes(hasSetTextAction())[1].run { performTextClearance(); performTextInput("New") }
        // The save button may sit below the visible part of the form, so it is scrolled into view
        // before the click.
        compose.onNodeWithText("Medical history save").performScrollTo().performClick()

        // onActivity runs its block on the main thread, so the finishing flag is passed out
        // through a captured var. The check is repeated because the screen closes only after the
        // save's server round trip.
        waitFor("the screen to close") { var finishing = false; screen.onActivity { finishing = it.isFinishing }; finishing }
        // substringAfterLast takes the last_name of the last recorded PUT, so the body stored at
        // the start of the test, also a PUT, is not the one read. For a body containing
        // "last_name":"New" the result is New.
        assertEquals("New", URL("https://localhost/__stubs/requests?method=PUT&path=/profile/v1/patients").readText()
            .substringAfterLast("\"last_name\":\"").substringBefore('"'))
        val events = EventDataSource(ApplicationProvider.getApplicationContext<Context>()).getAppEvents()
        // One value is read from the event flow on each try, and the check repeats until that
        // value is PROFILE_UPDATE.
        waitFor("the profile update event") { runBlocking { events.first() } == AppEvents.PROFILE_UPDATE }
    }
}
