/*
 * Adds and edits a disease from the profile tab, using the date pickers for its diagnosis and
 * resolution days, and compares what the list shows with what the stub server stored. fields finds
 * every node with editable text. pickDay opens the picker of one of those fields, taps a day of
 * the month it shows, and returns the text the field then holds, which the test reuses to find
 * list rows and server values. The last part opens a disease, goes back, and checks that the add
 * button then opens an empty add form rather than the disease just viewed.
 */
package com.norrorex.main.features.profile.medical_history

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.norrorex.main.features.profile.openProfileTab
import com.norrorex.main.features.profile.signInForProfile
import com.norrorex.main.features.profile.waitFor
import com.norrorex.main.features.profile.tapText
import com.norrorex.main.features.profile.waitForText
import com.norrorex.testing.StubServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** P5: from the profile tab, a disease with its diagnosis and resolution dates is added and edited; the add button opens a new one after a disease was only looked at. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class MedicalHistoryDiseasesTest {

    companion object {
        @get:ClassRule @JvmStatic val servers = StubServers()
    }

    @get:Rule val compose = createEmptyComposeRule()

    /**
     * A getter, so each use searches the semantics tree as it stands at that moment, after screens
     * change.
     */
    private val fields get() = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText))

    /** Picks the given day of the month the picker of the field at index shows, and returns the field's text. */
    private fun pickDay(index: Int, day: Int): String {
        fields[index].performClick()
        // The day label must contain " day, " inside a clickable node's text, so day 1 does not
        // also match 11 or 21.
        compose.onNode(hasClickAction() and hasText(" $day, ", substring = true)).performClick()
        compose.onNodeWithText("OK").performClick()
        // After OK, the field holds the date as the form shows it, the same text the list and the
        // server values are later compared with.
        return fields[index].fetchSemanticsNode().config[SemanticsProperties.EditableText].text
    }

    @Test
    fun aDiseaseWithItsDatesIsAddedAndEdited() {
        servers.signInForProfile("600700831")
        val main = openProfileTab()
        compose.tapText("Account button medical history")
        compose.tapText("Medical history diseases")
        compose.waitForText("Medical history add diseases empty info")
        compose.onNodeWithContentDescription("add").performClick()

        compose.waitForText("Add disease")
        fields[0].performTextInput("Asthma")
        // Only the name is typed, so save must still be disabled.
        compose.onNodeWithText("Medical history save").assertIsNotEnabled()
        val diagnosed = pickDay(1, 1)
        val resolved = pickDay(2, 2)
        // Day 1 of the shown month must come back as yyyy-MM-01. The regex leaves the year and
        // month open because they depend on today.
        assertTrue(diagnosed, Regex("\\d{4}-\\d{2}-01").matches(diagnosed))
        compose.onNodeWithText("Medical history save").performClick()
        compose.waitForText("Asthma")
        compose.onNodeWithText(diagnosed).assertExists()
        // The resolution date is listed with a prefix, while the diagnosis date stands alone.
        compose.onNodeWithText("Resolución $resolved").assertExists()
        val added = storedItems("600700831", "diseases").single().asJsonObject
        // The server stores each picked day D as DT00:00:00.000000Z, that is, midnight UTC with
        // six fraction digits.
        assertEquals(listOf("Asthma", "${diagnosed}T00:00:00.000000Z", "${resolved}T00:00:00.000000Z"),
            listOf("name", "diagnosis_date", "resolution_date").map { added[it].asString })

        compose.onNodeWithText("Asthma").performClick()
        compose.waitForText("Edit disease")
        // Index 3 is the field after the name and both dates, and its text becomes the
        // description.
        fields[3].performTextInput("Mild")
        compose.onNodeWithText("Medical history save").performClick()
        compose.waitForText("Mild")
        // The comparison uses the JSON text with its quotes, so a missing or null description
        // never matches and the wait goes on.
        waitFor("the edit on the server") { storedItems("600700831", "diseases")[0].asJsonObject["description"].toString() == "\"Mild\"" }
        val edited = storedItems("600700831", "diseases").single().asJsonObject
        // Editing the description must leave the name and both dates as they were first stored.
        assertEquals(listOf("Asthma", added["diagnosis_date"].asString, added["resolution_date"].asString),
            listOf("name", "diagnosis_date", "resolution_date").map { edited[it].asString })

        compose.onNodeWithText("Asthma").performClick()
        compose.waitForText("Edit disease")
        // The back press is sent through the activity's dispatcher, the route a system back press
        // takes.
        main.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.waitForText("Medical history diseases")
        // After a disease was only viewed, add must open the add form titled Add disease, not the
        // edit form of the disease just seen.
        compose.onNodeWithContentDescription("add").performClick()
        compose.waitForText("Add disease")
    }
}
