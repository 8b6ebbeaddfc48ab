/*
 * Adds a medication with its posology from the profile tab, then checks both the list and the stub
 * server's record for the customer. The form is filled in two steps, and between them the test
 * checks that save stays disabled while only the name is typed. The server's view comes from
 * storedItems, defined in the allergies test of the same package.
 */
package com.norrorex.main.features.profile.medical_history

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.norrorex.main.features.profile.openProfileTab
import com.norrorex.main.features.profile.signInForProfile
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

/** P5: from the profile tab, a medication with its posology is added and listed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class MedicalHistoryMedicationsTest {

    companion object {
        @get:ClassRule @JvmStatic val servers = StubServers()
    }

    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun aMedicationWithItsPosologyIsAdded() {
        servers.signInForProfile("600700832")
        openProfileTab()
        compose.tapText("Account button medical history")
        compose.tapText("Medical history medications")
        compose.waitForText("Medical history add medication empty info")
        // The add button has no text, so it is found by its content description.
        compose.onNodeWithContentDescription("add").performClick()

        compose.waitForText("Medical history add medication button")
        // Field 0 is the name and field 1 the posology, matching the keys the server stores.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("Ibuprofen")
        // Only the name is typed so far, so save must still be disabled.
        compose.onNodeWithText("Medical history save").assertIsNotEnabled()
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("1 every 8 hours")
        compose.onNodeWithText("Medical history save").performClick()
        compose.waitForText("Ibuprofen")
        // The posology is listed beside the medication's name.
        compose.onNodeWithText("1 every 8 hours").assertExists()
        // single also fails if any other medication was stored.
        val added = storedItems("600700832", "medications").single().asJsonObject
        assertEquals(listOf("Ibuprofen", "1 every 8 hours"), listOf("name", "posology").map { added[it].asString })
    }
}
