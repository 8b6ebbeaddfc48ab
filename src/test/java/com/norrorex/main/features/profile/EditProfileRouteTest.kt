/*
 * Checks that names entered in the edit-profile route reach the profile service and the profile
 * tab. The profile is first seeded with everything but the names, so the tab shows its
 * empty-profile banner. The test types the names, saves, and waits for the updated texts. It then
 * reads the last PUT the servers recorded, to see that the names were sent together with the
 * fields seeded earlier.
 */
package com.norrorex.main.features.profile

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.google.gson.JsonParser
import com.norrorex.testing.StubServers
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.URL

/** P2: a new customer completes the profile from the profile tab's banner and sees it saved. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class EditProfileRouteTest {

    /**
     * Shared by the class; signInForProfile resets it.
     */
    companion object {
        @get:ClassRule @JvmStatic val servers = StubServers()
    }

    /**
     * The activity comes from openProfileTab, not from this rule.
     */
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun namesEnteredInTheEditRouteAreSavedAndShown() {
        servers.signInForProfile("600700802")
        // Email, birth date, gender and billing are saved with no names, so the profile counts as
        // incomplete.
        call("PUT", PATIENTS, """{"email":"new@sample.example","birth_date":"1990-04-02","gender":"female",
            "billing":{"country_code":"ES","tax_id":"X1234567L"}}""")
        openProfileTab()
        // The email showing means the seeded profile has loaded.
        compose.waitForText("new@sample.example")
        // The banner's title is matched in part, as its full text is longer.
        compose.onNodeWithText("Profile empty title", substring = true).performClick()
        compose.waitForText("Edit profile title")
        // Field order is taken as first name, then last name, matching the two values typed.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("Alex")
        fields[1].performTextInput("Sample")
        // The save button is scrolled into view before the tap.
        compose.onNodeWithText("Medical history save").performScrollTo().performClick()
        compose.waitForText("Alex Sample")
        compose.waitForText("Profile updated profile")
        // The servers' request log for PUTs to the patients path is read, and last() takes the
        // save just made.
        val saved = JsonParser.parseString(URL("https://localhost/__stubs/requests?method=PUT&path=/profile/v1/patients")
            .readText()).asJsonArray.last().asJsonObject["body"].asJsonObject
        assertEquals("Alex", saved["first_name"].asString)
        // The birth date and billing were not edited on screen; they must still be in the saved
        // body from the seeded profile.
        assertEquals("1990-04-02", saved["birth_date"].asString)
        assertEquals("X1234567L", saved["billing"].asJsonObject["tax_id"].asString)
        assertEquals("ES", saved["billing"].asJsonObject["country_code"].asString)
    }
}
