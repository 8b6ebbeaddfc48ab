/*
 * Drives AccountActivity under Robolectric against the StubServers class rule. Each test starts
 * from a reset stub state and a customer signed in through PremiumTest's signIn. Each screen is
 * built from AccountActivity.newIntent with a screen constant and taken through setup, so its
 * views can be read and clicked directly. Results that arrive later are polled with waitFor, and
 * outgoing intents are read from the shadow's started-activity queue. Server-side changes, such as
 * a redeemed coupon or new benefits, are made between building two screens or between a pause and
 * resume of one screen.
 */
package com.norrorex.main.fragments

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.norrorex.main.PremiumTest.Companion.redeemCoupon
import com.norrorex.main.PremiumTest.Companion.signIn
import com.norrorex.main.PremiumTest.Companion.waitFor
import com.norrorex.main.R
import com.norrorex.main.activities.AccountActivity
import com.norrorex.main.activities.PremiumActivity
import com.norrorex.main.data.Repository
import com.norrorex.testing.StubServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The older account, services and invite screens of a signed-in customer, in their host screen. */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {

    companion object {
        @get:ClassRule @JvmStatic val servers = StubServers()
    }

    @Before
    fun setUp() {
        // Reset comes before signIn so the customer is created against an empty stub state, not
        // one left by an earlier test such as the coupon redeemed below.
        servers.control("reset")
        signIn("600400500")
    }

    /**
     * setup runs the activity through create, start and resume, so the returned screen's views are
     * laid out and clickable.
     */
    private fun open(screen: String): AccountActivity = Robolectric.buildActivity(AccountActivity::class.java,
        AccountActivity.newIntent(ApplicationProvider.getApplicationContext(), screen)).setup().get()

    @Test
    fun inviteSharesTheCustomersLink() {
        val activity = open(AccountActivity.SCREEN_INVITE)
        assertEquals("0", activity.findViewById<TextView>(R.id.free_days_counter).text.toString())
        activity.findViewById<View>(R.id.invite_button).performClick()
        var chooser: Intent? = null
        // The share intent may be started after an asynchronous step, so the queue is polled; also
        // keeps the intent, since nextStartedActivity removes it from the shadow's queue.
        waitFor("the share sheet") { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        // The chooser wraps the actual send intent under EXTRA_INTENT; its text must carry the
        // invite link built from F and the signed-in customer's id.
        val text = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("https://links.example/invite/F${Repository.getInstance().customerId}"))
    }

    @Test
    fun servicesOfferPremiumToACustomerWithoutSubscription() {
        val activity = open(AccountActivity.SCREEN_SERVICES)
        val banner = activity.findViewById<View>(R.id.banner_plan)
        assertEquals(View.VISIBLE, banner.visibility)
        banner.findViewById<View>(R.id.banner_plan_button).performClick()
        // Asserted without waiting, so the banner button must start PremiumActivity during the
        // click itself.
        assertEquals(PremiumActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun accountShowsTheSubscriptionState() {
        val free = open(AccountActivity.SCREEN_ACCOUNT)
        waitFor("the free customer") { free.findViewById<View>(R.id.account_coupon).visibility == View.VISIBLE }
        assertEquals(View.GONE, free.findViewById<View>(R.id.account_premium).visibility)

        // The coupon changes the customer on the server only, so a new screen is opened to read
        // the premium state afresh.
        redeemCoupon("TEAM1")

        val premium = open(AccountActivity.SCREEN_ACCOUNT)
        waitFor("the premium customer") { premium.findViewById<View>(R.id.account_premium).visibility == View.VISIBLE }
        assertEquals(View.GONE, premium.findViewById<View>(R.id.account_coupon).visibility)
    }

    @Test
    fun anEpharmaCardThatComesLaterShowsOnTheNextRefresh() {
        // The controller is kept rather than the activity so this same screen can be paused and
        // resumed later.
        val screen = Robolectric.buildActivity(AccountActivity::class.java,
            AccountActivity.newIntent(ApplicationProvider.getApplicationContext(), AccountActivity.SCREEN_ACCOUNT)).setup()
        waitFor("the customer") { screen.get().findViewById<View>(R.id.account_coupon).visibility == View.VISIBLE }
        assertEquals(View.GONE, screen.get().findViewById<View>(R.id.account_epharma_card).visibility)

        // Benefits are set on the server after the first load, so the card stays hidden until the
        // screen fetches again.
        servers.control("benefits", """{"epharma":{"card_number":"6375009999","card_status":"pending","balance":0}}""")
        // Pausing then resuming is what makes the screen refresh; the card must show even with a
        // pending status and a zero balance.
        screen.pause().resume()
        waitFor("the pending card") { screen.get().findViewById<View>(R.id.account_epharma_card).visibility == View.VISIBLE }
    }
}
