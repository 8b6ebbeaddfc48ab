package com.norrorex.main.features.login

import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.norrorex.main.R
import com.norrorex.main.activities.OnboardingActivity
import com.norrorex.main.data.Repository
import com.norrorex.testing.StubServers
import com.norrorex.testing.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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

/** A4 and A5: country selection, then phone login with the SMS code the server sent. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "es-rES")
class SignInTest {

    companion object {
        @get:ClassRule @JvmStatic val servers = StubServers()
    }

    @get:Rule val compose = createAndroidComposeRule<SelectorActivity>()

    /** Each test starts logged out: the Repository outlives a test in this JVM. */
    @Before
    fun logOut() = Repository.getInstance().clear()

    @Test
    fun theDeviceCountryIsOfferedAndConfirmingStoresItAndOpensTheLogin() {
        val spain = java.util.Locale("", "ES").getDisplayCountry(java.util.Locale.getDefault())
        compose.waitUntil(15_000) { compose.onAllNodes(androidx.compose.ui.test.hasText(spain)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(compose.activity.getString(R.string.norrorex_confirm_label)).performClick()

        assertEquals("ES", Repository.getInstance().countrySelectedCode)
        assertEquals(LoginActivity::class.java.name, shadowOf(compose.activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aWrongCodeShowsTheErrorAndTheRightOneLogsInTheNewCustomer() {
        val repository = Repository.getInstance()
        repository.setCountrySelectedCode("ES")
        val phone = Robolectric.buildActivity(LoginSmsActivity::class.java).setup().get()
        phone.findViewById<EditText>(R.id.mobile_number).setText("600111222")
        phone.findViewById<android.view.View>(R.id.continue_button).performClick()
        assertEquals(VerificationCodeActivity::class.java.name,
            awaitMain { shadowOf(phone).nextStartedActivity }.component?.className)
        val code = servers.smsCode("600111222")

        val verification = Robolectric.buildActivity(VerificationCodeActivity::class.java).setup().get()
        val input = verification.findViewById<EditText>(R.id.verification_code)
        input.setText(if (code == "000000") "111111" else "000000")
        val error = verification.getString(R.string.verification_code_error)
        assertNotNull(awaitMain {
            ShadowDialog.getShownDialogs().firstOrNull { it.findViewById<TextView>(android.R.id.message)?.text == error }
        })
        assertFalse(repository.isLoggedIn)

        input.setText(code)
        val next = awaitMain { shadowOf(verification).nextStartedActivity }
        assertEquals(OnboardingActivity::class.java.name, next.component?.className)
        assertTrue(repository.isLoggedIn)
        assertTrue(servers.requests("api.healthapp.example", "/api/v1/check").isNotEmpty())
    }
}
