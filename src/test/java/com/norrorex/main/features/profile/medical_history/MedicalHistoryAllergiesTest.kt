/*
 * Drives the allergy part of the medical history from the profile tab and checks each step against
 * what the stub server stored for the customer. storedItems reads the server's record for a phone
 * number and returns the array under the given kind, so the UI can be compared with the saved
 * fields after each change. The steps depend on their order. The empty-list text must show before
 * adding, and the added item's id is kept to compare after the edit. The delete is confirmed first
 * by the empty text and then by an empty server array.
 */
package com.norrorex.main.features.profile.medical_history

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.norrorex.main.features.profile.openProfileTab
import com.norrorex.main.features.profile.signInForProfile
import com.norrorex.main.features.profile.waitFor
import com.norrorex.main.features.profile.tapText
import com.norrorex.main.features.profile.waitForText
import com.norrorex.testing.StubServers
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.URL

/** The customer's medical history items kept by the stand-in server. */
internal fun storedItems(phone: String, kind: String): JsonArray = JsonParser.parseString(
    URL("https://localhost/__stubs/medical-history?phone=$phone").readText()).asJsonObject[kind].asJsonArray

/** P5: from the profile tab, an allergy with its severity is added, changed and deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class MedicalHistoryAllergiesTest {

    companion object {
        @get:ClassRule @JvmStatic val servers = StubServers()
    }

    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun anAllergyIsAddedEditedAndDeleted() {
        servers.signInForProfile("600700830")
        openProfileTab()
        compose.tapText("Account button medical history")
        compose.tapText("Medical history allergies")
        compose.waitForText("Medical history add allergy empty info")
        // The add button has no text, so it is found by its content description.
        compose.onNodeWithContentDescription("add").performClick()

        compose.waitForText("Medical history add allergy button")
        // Nothing has been typed yet, so save must still be disabled.
        compose.onNodeWithText("Medical history save").assertIsNotEnabled()
        // Field 0 takes the name and field 1 the description, the order in which the server later
        // reports them.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("Pollen")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("Sneezing")
        // Severity is chosen by content description, and level 3 is later stored as the string
        // "3".
        compose.onNodeWithContentDescription("severity 3").performClick()
        compose.onNodeWithText("Medical history save").performClick()
        compose.waitForText("Pollen")
        // useUnmergedTree reaches the severity markers inside the list row, whose semantics are
        // otherwise merged into the row. Level 3 selected and level 4 not shows that only the
        // chosen level is marked.
        compose.onNodeWithContentDescription("severity 3", useUnmergedTree = true).assertIsSelected()
        compose.onNodeWithContentDescription("severity 4", useUnmergedTree = true).assertIsNotSelected()
        // single fails unless exactly one allergy is stored.
        val added = storedItems("600700830", "allergies").single().asJsonObject
        assertEquals(listOf("Pollen", "Sneezing", "3"), listOf("name", "description", "severity").map { added[it].asString })

        compose.onNodeWithText("Pollen").performClick()
        compose.waitForText("Medical history edit allergy button")
        // performTextReplacement swaps the whole name, so no part of the old name stays.
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("House dust")
        compose.onNodeWithContentDescription("severity 5").performClick()
        compose.onNodeWithText("Medical history save").performClick()
        compose.waitForText("House dust")
        compose.onNodeWithContentDescription("severity 5", useUnmergedTree = true).assertIsSelected()
        val edited = storedItems("600700830", "allergies").single().asJsonObject
        // The id is unchanged after the edit, which shows the item was changed in place rather
        // than deleted and added again.
        assertEquals(listOf(added["id"].asString, "House dust", "5"), listOf("id", "name", "severity").map { edited[it].asString })

        compose.onNodeWithText("House dust").performClick()
        // The delete button is lower in the edit form, so it is scrolled into view first.
        compose.onNodeWithText("Medical history delete").performScrollTo().performClick()
        compose.waitForText("Medical history add allergy empty info")
        // After the UI shows the empty list, the server's record is checked on its own and polled
        // until its array is empty.
        waitFor("the allergy deleted on the server") { storedItems("600700830", "allergies").size() == 0 }
    }
}
