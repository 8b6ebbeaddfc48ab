/*
 * Checks StripeController, reached through the Repository singleton, after each test resets the
 * StubServers and signs a customer in. withCustomer replaces the Repository's customer and then
 * blocks until the controller's initialize callback has run, so the checks that follow read plans
 * and periods for that customer. Subscribing and cancelling are run with a PremiumActivity built
 * under Robolectric. Their outcome is read from a toast, from the screen finishing and from the
 * controller afterwards.
 */
package com.norrorex.main.payment

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.norrorex.main.PremiumTest.Companion.redeemCoupon
import com.norrorex.main.PremiumTest.Companion.signIn
import com.norrorex.main.PremiumTest.Companion.waitFor
import com.norrorex.main.R
import com.norrorex.main.activities.PremiumActivity
import com.norrorex.main.data.Customer
import com.norrorex.main.data.Repository
import com.norrorex.testing.StubServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The plans, periods and (un)subscription of StripeController, for a signed-in customer. */
@RunWith(RobolectricTestRunner::class)
class StripeControllerTest {

    companion object {
        /**
         * One StubServers instance for all tests of the class, exposed statically as JUnit needs
         * for a class rule.
         */
        @get:ClassRule @JvmStatic val servers = StubServers()
    }

    /**
     * A getter, so it always reads the controller the Repository holds at that moment.
     */
    private val controller get() = Repository.getInstance().stripeController

    @Before
    fun setUp() {
        servers.control("reset")
        signIn("600500600")
    }

    /**
     * The customer is set first and initialize is waited for after, so the controller has run for
     * this customer before anything is checked.
     */
    private fun withCustomer(json: String) {
        Repository.getInstance().setCustomer(Customer.fromJson(json))
        var done = false
        controller.initialize { _, _, _ -> done = true }
        waitFor("the plans") { done }
    }

    private fun premiumScreen() = Robolectric.buildActivity(PremiumActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), PremiumActivity::class.java)).setup().get()

    @Test
    fun theStorePlansAreTheGoogleOnesByInterval() {
        assertEquals("patient_premium_day", controller.dayPlan.productId)
        assertEquals("patient_monthly_subscription", controller.monthlyPlan.productId)
        assertEquals("patient_yearly_subscription", controller.yearlyPlan.productId)
        // The yearly amount must equal 5999 divided by 100, that is 59.99, with zero tolerance.
        assertEquals(5999.0 / 100, controller.yearlyPlan.amount, 0.0)
    }

    @Test
    fun aCanceledPlanIsInItsGracePeriodAndCanNotBeCanceledAgain() {
        withCustomer("""{"subscription":{"stripe_plan_type":"Premium","provider":"stripe"}}""")
        assertEquals("plan_premium", controller.currentPlan.id)
        assertTrue(controller.isCancelSubscriptionEnabled)
        assertFalse(controller.inGracePeriod())

        // The JSON differs from the first only by ends_at, so that field alone turns both checks
        // around.
        withCustomer("""{"subscription":{"stripe_plan_type":"Premium","provider":"stripe","ends_at":"2030-01-01T00:00:00+0000"}}""")
        assertTrue(controller.inGracePeriod())
        assertFalse(controller.isCancelSubscriptionEnabled)
    }

    @Test
    fun freeDaysMakeAFreePeriodOnlyOnAKnownPlan() {
        withCustomer("""{"free_days":{"Free":7},"subscription":{"stripe_plan_type":"Free","provider":"stripe"}}""")
        assertTrue(controller.inFreePeriod())

        // An unknown plan type leaves currentPlan null, and the same free days then give no free
        // period.
        withCustomer("""{"free_days":{"Free":7},"subscription":{"stripe_plan_type":"Gold","provider":"stripe"}}""")
        assertNull(controller.currentPlan)
        assertFalse(controller.inFreePeriod())
    }

    @Test
    fun subscribingWithoutFreeDaysOrCardIsRefused() {
        // The fresh customer has neither free days nor a card; the refusal toast comes after the
        // call returns, so ShadowToast is polled.
        controller.subscribeToPlan(premiumScreen())
        val error = ApplicationProvider.getApplicationContext<android.content.Context>().getString(R.string.stripe_generic_error)
        waitFor("the refusal") { ShadowToast.showedToast(error) }
        assertNull(Repository.getInstance().customer.subscription)
    }

    @Test
    fun cancelingRunsTheSubscriptionToItsEnd() {
        redeemCoupon("WORK1")
        var synced = false
        // The customer is fetched again after the coupon and initialize is called from its
        // callback, so the controller sees the customer as the coupon left it.
        Repository.getInstance().getCustomer { _, _, _ -> controller.initialize { _, _, _ -> synced = true } }
        waitFor("the customer") { synced }
        assertFalse(controller.inGracePeriod())

        val screen = premiumScreen()
        controller.unSubscribeToPlan(screen)
        // The screen finishing is the sign the controller has reported the cancellation; only then
        // is the grace period checked.
        waitFor("the screen to be told") { screen.isFinishing }
        assertTrue(controller.inGracePeriod())
    }
}
