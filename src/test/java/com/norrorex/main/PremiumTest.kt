/*
 * Runs PremiumActivity in purchase mode for a customer who has signed in through the app, against
 * the StubServers class rule. Before each test, setUp resets the servers and signs in again, so
 * the Repository holds the customer and the plans before the activity is built. premium() then
 * builds the activity and binds the layout found inside activity_content. The tests read prices
 * from the bound views and trigger purchases by clicking. They check the result in three places:
 * the requests the servers logged, the store state read back as JSON, and the Repository's
 * customer.
 */
package com.norrorex.main

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.norrorex.main.activities.PremiumActivity
import com.norrorex.main.data.PremiumScreenType
import com.norrorex.main.data.Repository
import com.norrorex.main.databinding.ActivityPremiumBinding
import com.norrorex.testing.StubServers
import com.norrorex.testing.awaitMain
import com.norrorex.testing.loginThroughTheApp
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
import java.net.HttpURLConnection
import java.net.URL

/**
 * The premium purchase (PremiumActivity) of a signed-in customer against the stand-in servers:
 * plans from the server, prices from the store, and the store's answer to a purchase.
 */
@RunWith(RobolectricTestRunner::class)
class PremiumTest {

    companion object {
        /**
         * One server set is shared by every test in the class through the class rule, so its state
         * outlives a test and setUp resets it each time.
         */
        @get:ClassRule @JvmStatic val servers = StubServers()

        /** Signs in through the app's Repository and loads the customer and the plans, as the app does. */
        fun signIn(phone: String) {
            servers.loginThroughTheApp(phone)
            // syncData reports through a listener, so completion is caught in this flag and polled
            // by waitFor; an error throws an AssertionError from the listener instead of waiting
            // out the timeout.
            var synced = false
            Repository.getInstance().syncData(object : Repository.SyncDataResponseListener {
                override fun onSucceed() { synced = true }
                override fun onError() { throw AssertionError("sync failed") }
            })
            waitFor("the customer and plans") { synced }
        }

        fun waitFor(what: String, condition: () -> Boolean) {
            try {
                // awaitMain keeps polling until the block returns non-null; takeIf turns false
                // into null, which continues the wait, and true into a value, which ends it.
                awaitMain { condition().takeIf { it } }
            } catch (e: IllegalStateException) {
                // A timeout comes out of awaitMain as IllegalStateException; it is rethrown as an
                // AssertionError that carries the servers' log, so a failed wait shows the
                // traffic.
                throw AssertionError("timed out waiting for $what\n" + servers.log, e)
            }
        }

        /** A coupon subscription, made on the server as the coupon screens make it. */
        fun redeemCoupon(code: String) {
            servers.control("coupon", "{\"code\":\"$code\",\"plan\":\"Premium\"}")
            val redeem = URL("https://api.telehealth.example/api/v1/coupon-subscription").openConnection() as HttpURLConnection
            redeem.requestMethod = "POST"; redeem.doOutput = true
            redeem.setRequestProperty("Authorization", "bearer " + Repository.getInstance().authToken)
            redeem.setRequestProperty("Content-Type", "application/json")
            redeem.outputStream.use { it.write("{\"code\":\"$code\"}".toByteArray()) }
            assertEquals(200, redeem.responseCode)
        }

        /**
         * Reads the store's state as JSON from the servers' control path; the tests count
         * purchases and recorded subscriptions in it.
         */
        fun store(): JsonObject = JsonParser.parseString(URL("https://localhost/__stubs/store").readText()).asJsonObject
    }

    @Before
    fun setUp() {
        // Resets the shared servers before signing in, so each test starts from the same server
        // state.
        servers.control("reset")
        signIn("600300400")
    }

    private fun premium(): Pair<PremiumActivity, ActivityPremiumBinding> {
        val intent = Intent(ApplicationProvider.getApplicationContext(), PremiumActivity::class.java)
            .putExtra("screenType", PremiumScreenType.PURCHASE)
        // setup() takes the activity through create, start and resume, so the screen is laid out
        // before the binding is made.
        val activity = Robolectric.buildActivity(PremiumActivity::class.java, intent).setup().get()
        // The premium layout is bound from the first child of activity_content, which is the root
        // view the binding is built on.
        return activity to ActivityPremiumBinding.bind(activity.findViewById<ViewGroup>(R.id.activity_content).getChildAt(0))
    }

    /**
     * Matches by containment, so a price passes wherever it sits in the title's text.
     */
    private fun TextView.shows(text: String) = this.text.toString().contains(text)

    @Test
    fun plansShowTheStorePricesAndTheYearlyDiscount() {
        val (_, view) = premium()
        // Prices arrive from the store after the screen opens, so the test waits until the
        // featured label is filled and the daily title carries the currency sign.
        waitFor("the prices") { view.yearlyFeatured.text.isNotEmpty() && view.dailyTitle.shows("€") }
        assertTrue(view.dailyTitle.shows("€2.99"))
        assertTrue(view.monthlyTitle.shows("€9.99"))
        assertTrue(view.yearlyTitle.shows("€59.99"))
        // 59.99 a year is 5.00 a month, half the monthly plan's 9.99
        assertEquals("5.00€/mes", view.yearlySubtitle2.text.toString())
        // The expected text is the app's own string resource formatted with 50, so the check does
        // not depend on the string's wording.
        assertEquals(activityString(R.string.premium_yearly_discount, 50), view.yearlyFeatured.text.toString())
    }

    @Test
    fun anUnpaidPurchaseLeavesTheCustomerFree() {
        val (activity, view) = premium()
        // Buys with whatever plan the screen selects on its own; the store was not told to mark
        // purchases paid, so this purchase stays unpaid.
        view.firstOptionBtn.performClick()
        waitFor("the store's answer") { servers.requests("billing.store.example", "/v1/purchases").any { it.method == "POST" } }
        // The block always returns null, so this wait always times out and runCatching swallows
        // the failure; the pause gives queued work time to run before the checks below.
        runCatching { awaitMain(400) { null } }
        // No call to the subscription endpoint means the unpaid purchase was never recorded with
        // the API.
        assertTrue(servers.requests("api.telehealth.example", "/api/v2/subscriptions/google").isEmpty())
        // No purchase is left in the store after an unpaid attempt.
        assertEquals(0, store()["purchases"].asJsonArray.size())
        assertFalse(activity.isFinishing)
        assertNull(Repository.getInstance().customer.subscription)
    }

    @Test
    fun aPaidPurchaseIsRecordedAndMakesTheCustomerPremium() {
        // The store is told to answer purchases as paid before the activity starts.
        servers.control("store", """{"paid":true}""")
        val (activity, view) = premium()
        // Selects the yearly plan before buying, which the product_id check below relies on.
        view.containerYearly.performClick()
        view.firstOptionBtn.performClick()
        // Waiting for the screen to finish gives the purchase time to go through before the store
        // is read.
        waitFor("the screen to close") { activity.isFinishing }
        // single() fails if the subscription was recorded more than once or not at all.
        val recorded = store()["google_subscriptions"].asJsonArray.single().asJsonObject
        assertEquals("patient_yearly_subscription", recorded["product_id"].asString)
        assertTrue(recorded["accepted"].asBoolean)
        assertTrue(Repository.getInstance().customer.hasIAPurchaseSubscription())
        // Acknowledgement can land after the screen closes, so it is polled for rather than
        // asserted once.
        waitFor("the purchase to be acknowledged") {
            store()["purchases"].asJsonArray.single().asJsonObject["acknowledged"].asBoolean
        }
    }

    /**
     * Formats a string resource with the application context, the same resources the screen reads.
     */
    private fun activityString(id: Int, arg: Any) =
        ApplicationProvider.getApplicationContext<Context>().getString(id, arg)
}
