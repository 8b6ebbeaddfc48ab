/*
 * Tests PremiumActivity opened in coupon mode for a customer who is signed in. Before each test
 * the servers are reset, the Repository is cleared, the customer logs in and syncs, and the server
 * is told that TEAM44 grants Premium. redeem() then types a code into the coupon input and presses
 * the first option button. An accepted code must lead to MainActivity with the success toast. An
 * unknown code must show the coupon error dialog and start nothing.
 */
package com.norrorex.main.activities

import android.content.Intent
import android.app.AlertDialog
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.norrorex.main.R
import com.norrorex.main.data.PremiumScreenType
import com.norrorex.main.data.Repository
import com.norrorex.main.views.NorrorexInputText
import com.norrorex.testing.StubServers
import com.norrorex.testing.awaitMain
import com.norrorex.testing.loginThroughTheApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** P8, the older coupon screen (PremiumActivity in coupon mode, through CouponViewModel). */
@RunWith(RobolectricTestRunner::class)
class CouponActivityTest {

    companion object {
        @get:ClassRule @JvmStatic val servers = StubServers()
    }

    @Before
    fun signIn() {
        servers.control("reset")
        // The Repository outlives a test, so it is cleared before the new login.
        Repository.getInstance().clear()
        servers.loginThroughTheApp("600700844")
        var synced = false
        Repository.getInstance().syncData(object : Repository.SyncDataResponseListener {
            override fun onSucceed() { synced = true }
            // A failed sync throws, rather than leaving the wait below to time out.
            override fun onError() = throw AssertionError("no customer and plans")
        })
        // takeIf keeps awaitMain polling while the flag is false.
        awaitMain { synced.takeIf { it } }
        // Only TEAM44 is registered, so any other code is unknown to the server.
        servers.control("coupon", """{"code":"TEAM44","plan":"Premium"}""")
    }

    /** Enters [code] on the coupon screen as the customer does and sends it. */
    private fun redeem(code: String): PremiumActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), PremiumActivity::class.java)
            .putExtra("screenType", PremiumScreenType.COUPON)
        val activity = Robolectric.buildActivity(PremiumActivity::class.java, intent).setup().get()
        // The text goes into the EditText inside the NorrorexInputText, the field the screen
        // reads.
        activity.findViewById<NorrorexInputText>(R.id.coupon_input).findViewById<EditText>(R.id.norrorex_input_text_value).setText(code)
        activity.findViewById<android.view.View>(R.id.first_option_btn).performClick()
        return activity
    }

    @Test
    fun anAcceptedCodeIsConfirmedAndLeadsToTheMainScreen() {
        val activity = redeem("TEAM44")
        // The started activity appears only after the server has answered, so it is polled for.
        val main = awaitMain { shadowOf(activity).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals(activity.getString(R.string.coupon_activated_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anUnknownCodeIsRefusedWithTheCouponError() {
        val activity = redeem("NOPE44")
        // The app-signature dialog of the licence check shows too.
        awaitMain { ShadowAlertDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .firstOrNull { shadowOf(it).message.toString() == activity.getString(R.string.coupon_error) } }
        // nextStartedActivity is null when nothing was started, so a refused code must keep the
        // customer on this screen.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
