/*
 * Drives the login flow screen by screen under Robolectric. The flow goes from the country
 * selector to the login screen, the SMS phone screen and the code screen. Robolectric only records
 * started activities, so each helper reads the next started Intent, checks its class and builds
 * that activity with it. The final started screens are collected with startedBy and compared by
 * class name. The es-rES qualifier makes Spain the device country the selector offers.
 */
package com.norrorex.main.features.login

import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.norrorex.main.R
import com.norrorex.main.activities.EXTRA_INVITE
import com.norrorex.main.activities.MainActivity
import com.norrorex.main.activities.OnboardingActivity
import com.norrorex.main.activities.SplashActivity
import com.norrorex.main.activities.WelcomeActivity
import com.norrorex.main.data.Repository
import com.norrorex.main.features.profile.call
import com.norrorex.main.net.mediquoapi.InviteData
import com.norrorex.testing.StubServers
import com.norrorex.testing.awaitMain
import com.norrorex.testing.loginThroughTheApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

/** A4 and A5: country selection, then phone login with the SMS code the server sent, ending on the main screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "es-rES")
class SignInTest {

    /**
     * The servers are shared by all tests of the class. MAIN is MainActivity's class name, the key
     * startedBy gives its Intent.
     */
    companion object {
        @get:ClassRule @JvmStatic val servers = StubServers()
        private val MAIN = MainActivity::class.java.name
    }

    /**
     * This rule launches SelectorActivity for each test, so every flow starts at the country
     * selector.
     */
    @get:Rule val compose = createAndroidComposeRule<SelectorActivity>()

    /** Each test starts logged out: the Repository outlives a test in this JVM. */
    @Before
    fun logOut() = Repository.getInstance().clear()

    @Test
    fun theDeviceCountryIsOfferedAndConfirmingStoresItAndOpensTheLogin() {
        // loginScreen confirms the offered device country, which must be stored as its ISO code.
        compose.loginScreen()

        assertEquals("ES", Repository.getInstance().countrySelectedCode)
    }

    @Test
    fun aCountryPickedFromTheListStaysAfterASearchIsCleared() {
        // Country names come in the default locale, as loginScreen reads them, so they match the
        // list's texts.
        val (spain, argentina) = listOf("ES", "AR").map { Locale("", it).getDisplayCountry(Locale.getDefault()) }
        // The list fills in after launch; the test waits until Spain's name is on screen before
        // tapping.
        compose.waitUntil(60_000) { compose.onAllNodes(hasText(spain)).fetchSemanticsNodes().isNotEmpty() }
        // The taps, the typed search and its clearing, and the back press are all done before
        // confirming; the stored code must still be Argentina's.
        compose.onNodeWithText(spain).performClick()
        compose.onNodeWithText(argentina).performClick()
        compose.onNodeWithText(argentina).performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Bra")
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithText(compose.activity.getString(R.string.norrorex_confirm_label)).performClick()

        assertEquals("AR", Repository.getInstance().countrySelectedCode)
    }

    @Test
    fun aWrongCodeShowsTheErrorAndTheRightOneLogsInTheNewCustomer() {
        val repository = Repository.getInstance()
        val phone = "600111222"
        val verification = codeScreen(phone)
        val input = verification.findViewById<EditText>(R.id.verification_code)
        val code = servers.smsCode(phone)
        // The wrong code is whichever of two fixed codes differs from the real one. If the server
        // sent 000000 the test types 111111; otherwise it types 000000.
        input.setText(if (code == "000000") "111111" else "000000")
        val error = verification.getString(R.string.verification_code_error)
        // awaitMain retries until a shown dialog's message equals the error string, since the
        // check answers asynchronously.
        assertNotNull(awaitMain {
            ShadowDialog.getShownDialogs().firstOrNull { it.findViewById<TextView>(android.R.id.message)?.text == error }
        })
        assertFalse(repository.isLoggedIn)

        // No button is pressed here: setting the right code in the same field is what leads to the
        // started screens below.
        input.setText(code)
        val started = startedBy(verification)
        // A new customer gets both the main screen and the onboarding.
        assertEquals(setOf(MAIN, OnboardingActivity::class.java.name), started.keys)
        assertMainAsTaskRoot(started.getValue(MAIN))
        assertTrue(repository.isLoggedIn)
        // The servers' request log must hold at least one call to the check endpoint.
        assertTrue(servers.requests("api.healthapp.example", "/api/v1/check").isNotEmpty())
    }

    /** A2, A3 and A6: an invite opened while logged out is accepted once the new customer logs in. */
    @Test
    fun anInviteOpenedLoggedOutWelcomesTheNewCustomerWithTheProfessionalAfterTheLogin() {
        val invite = "healthapp://open/app/invite?code=INV-DERM-1"
        // The splash is built with a VIEW Intent carrying the invite link while nobody is logged
        // in. It must send the user to the country selector.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(invite))).setup().get()
        assertEquals(SelectorActivity::class.java.name, awaitMain { shadowOf(splash).nextStartedActivity }.component?.className)

        val verification = codeScreen("600444555")
        verification.findViewById<EditText>(R.id.verification_code).setText(servers.smsCode("600444555"))
        val started = startedBy(verification)
        // Only the main screen starts here; the assertion message says the welcome leads to the
        // onboarding.
        assertEquals("the welcome leads to the onboarding", setOf(MAIN), started.keys)
        val main = started.getValue(MAIN)
        assertMainAsTaskRoot(main)
        // The invite link reaches the main screen as its Intent data.
        assertEquals(invite, main.dataString)
        // The Repository's deferred link is cleared once it has been handed over.
        assertNull("the link is used once", Repository.getInstance().deferredDeepLink)

        val screen = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        // Started screens other than WelcomeActivity are taken off the queue and dropped, and
        // awaitMain keeps polling until the welcome appears.
        val welcome = awaitMain { shadowOf(screen).nextStartedActivity?.takeIf { it.component?.className == WelcomeActivity::class.java.name } }
        // The getParcelableExtra overload used here is deprecated on newer Android versions.
        @Suppress("DEPRECATION")
        assertEquals("pro-derm-1", welcome.getParcelableExtra<InviteData>(EXTRA_INVITE)?.professional?.hash)
        // Accepting the invite shows up as a request to the invitation's accept path.
        assertTrue(servers.requests("chat.healthapp.example", "/api/v1/invitations/INV-DERM-1/accept/").isNotEmpty())
    }

    @Test
    fun anExistingCustomersLoginEndsOnTheMainScreenWithNothingUnderIt() {
        // The account is created and its names saved through the profile API. The Repository is
        // then cleared, so the login below is that of an existing, logged-out customer.
        servers.loginThroughTheApp("600555666")
        call("PUT", "https://api.telehealth.example/api/v2/profile", """{"name":"Ana","last_name":"Ruiz"}""")
        Repository.getInstance().clear()

        val verification = codeScreen("600555666")
        verification.findViewById<EditText>(R.id.verification_code).setText(servers.smsCode("600555666"))
        val started = startedBy(verification)
        // An existing customer gets no onboarding, the main Intent carries no data, and the code
        // screen finishes itself.
        assertEquals(setOf(MAIN), started.keys)
        assertMainAsTaskRoot(started.getValue(MAIN))
        assertNull(started.getValue(MAIN).data)
        assertTrue(verification.isFinishing)
    }

    /** From the country selector to the SMS button, then the phone screen sends the code to [phone]; returns the code screen it opens. */
    private fun codeScreen(phone: String): VerificationCodeActivity {
        // The stored country comes from the selector step inside loginScreen, and that screen has
        // its terms already accepted.
        val login = compose.loginScreen()
        login.findViewById<android.view.View>(R.id.dep_login_sms_button).performClick()
        val sms = shadowOf(login).nextStartedActivity
        assertEquals(LoginSmsActivity::class.java.name, sms?.component?.className)
        // The SMS screen is not actually started by Robolectric, so it is built from the recorded
        // Intent.
        val screen = Robolectric.buildActivity(LoginSmsActivity::class.java, sms).setup().get()
        screen.findViewById<EditText>(R.id.mobile_number).setText(phone)
        screen.findViewById<android.view.View>(R.id.continue_button).performClick()
        // The code screen starts only after the send request is answered, so the test waits for
        // it.
        val code = awaitMain { shadowOf(screen).nextStartedActivity }
        assertEquals(VerificationCodeActivity::class.java.name, code.component?.className)
        return Robolectric.buildActivity(VerificationCodeActivity::class.java, code).setup().get()
    }

    /** The main screen opens as the root of a new task: the selector and login screens are gone. */
    private fun assertMainAsTaskRoot(intent: Intent) {
        // Both flags must be set. Masking with root ignores any other flags, so NEW_TASK alone
        // fails and NEW_TASK|CLEAR_TASK|CLEAR_TOP passes.
        val root = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        assertEquals(root, intent.flags and root)
    }
}
