/*
 * Resets the stub server, signs a customer in, and opens the premium purchase screen. The test
 * waits until all three store prices show, then checks the monthly equivalent and the discount
 * shown for the yearly option. checkDiscount is also called on its own with no second price.
 */
package com.norrorex.main.features.profile.premium.buy

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import com.norrorex.main.PremiumTest.Companion.signIn
import com.norrorex.main.PremiumTest.Companion.waitFor
import com.norrorex.main.viewmodels.checkDiscount
import com.norrorex.testing.StubServers
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The premium options of the Compose screens (BuyPremiumActivity, as the profile's premium route). */
@RunWith(RobolectricTestRunner::class)
class BuyPremiumTest {

    companion object {
        @get:ClassRule @JvmStatic val servers = StubServers()
    }

    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Substring matching finds a price inside a longer label, and fetching the nodes gives an
     * empty list instead of failing when nothing matches.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun optionsShowTheStorePricesAndTheYearlyDiscount() {
        servers.control("reset")
        signIn("600600700")
        // use closes the scenario when the block ends, even if an assertion fails.
        ActivityScenario.launch(BuyPremiumActivity::class.java).use {
            waitFor("the three options") { shown("€2.99") && shown("€9.99") && shown("€59.99") }
            // 59.99 a year: 5.00 a month, half the monthly 9.99
            assertEquals(true, shown("5.00 €/"))
            assertEquals(true, shown("50%"))
        }
    }

    @Test
    fun aDiscountNeedsBothPrices() {
        // With the second price null, the result is an empty string.
        assertEquals("", checkDiscount(59_990_000, null))
    }
}
