/*
 * Checks that an ePharma card with a balance but no purchases shows that balance unchanged, along
 * with the empty-movements title. The test signs in, sets the benefits answer and opens the
 * profile tab. It then taps into the card screen and polls for the expected texts.
 */
package com.norrorex.main.features.epharma

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.norrorex.main.features.profile.openProfileTab
import com.norrorex.main.features.profile.signInForProfile
import com.norrorex.main.features.profile.tapText
import com.norrorex.main.features.profile.waitForText
import com.norrorex.testing.StubServers
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A card without purchases yet shows its balance and says that it has no movements. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class EpharmaNoMovementsTest {

    companion object {
        @get:ClassRule @JvmStatic val servers = StubServers()
    }

    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun cardWithoutMovementsShowsItsBalanceAndTheEmptyTitle() {
        servers.signInForProfile("600700825")
        // Only the benefits answer is set after the reset in signInForProfile, and no
        // epharma-movement is configured, so the movement list comes back empty.
        servers.control("benefits", """{"epharma":{"card_number":"6375005555","card_status":"generated","balance":40}}""")
        openProfileTab()
        compose.tapText("Account epharma card")

        compose.waitForText("R$\u00a040,00")
        compose.waitForText("Epharma movements empty title")
    }
}
