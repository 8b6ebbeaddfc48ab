/*
 * Checks the profile tab for a customer whose billing country is Brazil. The test seeds a full
 * profile through the API, then expects the name, email and country on screen and no Omni card
 * entry. Tapping the support address must start a mail Intent, and the test reads its recipient
 * from the Intent.
 */
package com.norrorex.main.features.profile

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.norrorex.testing.StubServers
import org.junit.Assert.assertArrayEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * P1 and P9: the profile tab of the main screen for a signed-in customer from Brazil, and its
 * contact-support entry. One test a class: Compose's main dispatcher does not outlive a test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class ProfileHomeTest {

    /**
     * Shared by the class; signInForProfile resets it.
     */
    companion object {
        @get:ClassRule @JvmStatic val servers = StubServers()
    }

    /**
     * openProfileTab launches the activity that this rule finds.
     */
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun showsTheCustomerAndWritesToTheBrazilianSupportAddress() {
        servers.signInForProfile("600700800")
        // The BR billing country decides both the country shown and the support recipient.
        call("PUT", PATIENTS, """{"first_name":"Alex","last_name":"Sample","email":"alex@sample.example",
            "birth_date":"1990-04-02","gender":"male","billing":{"country_code":"BR","tax_id":"52998224725"}}""")
        val main = openProfileTab()
        compose.waitForText("Alex Sample")
        compose.onNodeWithText("alex@sample.example").assertExists()
        // The BR code is shown as the country's name.
        compose.onNodeWithText("Brazil").assertExists()
        // No Omni benefit is configured after the reset, so the entry must be absent.
        compose.onNodeWithText("Omni card title").assertDoesNotExist()

        // The tap is on the address shown on screen.
        compose.onNodeWithText("support@healthapp.example").performClick()
        val mail = startedFrom(main).single { it.action == Intent.ACTION_SENDTO }
        // The mail goes to a Brazil-specific address, not the one shown. assertArrayEquals
        // requires it to be the only recipient.
        assertArrayEquals(arrayOf("suporte@patient-care.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
    }
}
