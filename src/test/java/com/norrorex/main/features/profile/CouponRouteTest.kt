/*
 * Runs the profile's coupon route. The servers know one corporate code tied to the Premium plan;
 * the test first enters an unknown code and expects the refusal text. After clearing the field, it
 * enters the known code and expects the profile to switch to the premium plan: a
 * subscription-management entry appears and the coupon entry goes away.
 */
package com.norrorex.main.features.profile

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.norrorex.testing.StubServers
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** P8: the profile's coupon route refuses an unknown code, then redeems a corporate code. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class CouponRouteTest {

    /**
     * Shared by the class; signInForProfile resets it before the test's own set-up.
     */
    companion object {
        @get:ClassRule @JvmStatic val servers = StubServers()
    }

    /**
     * openProfileTab launches the activity, and this rule only finds its Compose content.
     */
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun anUnknownCodeIsRefusedAndACorporateCodeMakesTheCustomerPremium() {
        servers.signInForProfile("600700845")
        // This code and plan are the only coupon the servers accept after the reset.
        servers.control("coupon", """{"code":"TEAM45","plan":"Premium"}""")
        openProfileTab()
        compose.tapText("Coupon text")
        // This text marks the coupon screen as loaded before the field is used.
        compose.waitForText("Premium became")

        // onNode fails unless exactly one editable field is on the screen. The same matcher is
        // reused for both attempts.
        val field = compose.onNode(hasSetTextAction())
        field.performTextInput("NOPE45")
        compose.onNodeWithText("Account premium coupon").performClick()
        compose.waitForText("Wrong coupon error")

        // Without clearing, the second code would be appended to the refused one.
        field.performTextClearance()
        field.performTextInput("TEAM45")
        compose.onNodeWithText("Account premium coupon").performClick()
        compose.waitForText("Account plan premium")
        // The premium profile offers subscription management and no longer shows the coupon entry.
        compose.onNodeWithText("Account manage subscription").assertExists()
        compose.onNodeWithText("Coupon text").assertDoesNotExist()
    }
}
