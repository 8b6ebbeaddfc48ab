/*
 * Walks the profile's ePharma route end to end. It checks the card number, the balance net of
 * movements, and a movement's pharmacy, amount and date. It then opens the pharmacy search web
 * view and the communication page, and backs out step by step to the profile tab. The
 * ActivityScenario from openProfileTab is kept, so the web view's address and the bottom
 * navigation can be read from the live activity.
 */
package com.norrorex.main.features.epharma

import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.norrorex.main.R
import com.norrorex.main.features.profile.openProfileTab
import com.norrorex.main.features.profile.signInForProfile
import com.norrorex.main.features.profile.waitFor
import com.norrorex.main.features.profile.tapText
import com.norrorex.main.features.profile.waitForText
import com.norrorex.main.features.profile.webViewUrl
import com.norrorex.testing.StubServers
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** P4: the profile's ePharma entry shows the card, its balance and its movements in reais, and its two pages. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class EpharmaRouteTest {

    /**
     * One StubServers instance serves every test of the class; signInForProfile resets it at the
     * start of the test.
     */
    companion object {
        @get:ClassRule @JvmStatic val servers = StubServers()
    }

    /**
     * The empty rule launches nothing: openProfileTab starts MainActivity itself, and the rule
     * finds its Compose content.
     */
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun epharmaEntryShowsCardBalanceAndMovements() {
        servers.signInForProfile("600700820")
        servers.control("benefits", """{"epharma":{"card_number":"6375001234","card_status":"generated","balance":1250.5}}""")
        // One movement is configured. Its amount is both listed and subtracted from the card
        // balance.
        servers.control("epharma-movement", """{"pharmacy_name":"Drogaria Central","amount":23.1,"sale_date":"2026-03-04T10:20:00"}""")
        val main = openProfileTab()
        compose.tapText("Account epharma card")

        compose.waitForText("6375001234")
        // The shown balance is the card balance less the movement: 1250.5 − 23.1 = 1227.40. Reais
        // use a dot for thousands and a comma for decimals.
        compose.waitForText("R$\u00a01.227,40")
        compose.waitForText("Drogaria Central")
        compose.waitForText("R$\u00a023,10")
        // The sale timestamp is shown as day/month/two-digit year, without the time.
        compose.waitForText("04/03/26")

        compose.onNodeWithText("Epharma pharmacies title").performClick()
        // The web view loads off the main thread, so each poll first lets Compose settle and then
        // reads the last URL of the first WebView found in the window.
        waitFor("the pharmacy search") {
            compose.waitForIdle()
            webViewUrl(main) == "https://pesquisamedicamento.epharma.com.br/?benefitId=133127&type=Store"
        }
        compose.onNodeWithContentDescription("back").performClick()
        compose.onNodeWithText("Epharma communication title").performClick()
        // Only part of the communication text is matched, since the page's sentence is longer.
        compose.waitForText("contact ePharma customer service", substring = true)
        compose.onNodeWithContentDescription("back").performClick()
        // Back from the communication page returns to the ePharma screen, whose movement is still
        // listed.
        compose.waitForText("Drogaria Central")
        compose.onNodeWithContentDescription("back").performClick()
        compose.waitForText("Account epharma card")
        // After leaving the ePharma screens, the main activity's bottom navigation must be visible
        // again.
        main.onActivity { assertEquals(View.VISIBLE, it.findViewById<View>(R.id.main_activity_navigation_view).visibility) }
    }
}
