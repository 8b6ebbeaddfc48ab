package com.norrorex.main.features.login

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.norrorex.main.R
import com.norrorex.main.activities.MainActivity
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The Google login from the login screen. Google's account picker can't run here: the test hands
 * its activity's result back as Android does, with an account whose ID token the stand-in knows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "es-rES")
class GoogleSignInTest {

    companion object {
        @get:ClassRule @JvmStatic val servers = StubServers()
    }

    @get:Rule val compose = createAndroidComposeRule<SelectorActivity>()

    /** Each test starts logged out: the Repository outlives a test in this JVM. */
    @Before
    fun logOut() = Repository.getInstance().clear()

    @Test
    fun aNewCustomersGoogleLoginEndsOnTheOnboardingOverTheMainScreen() {
        servers.control("social-token", """{"provider":"google","access_token":"google-id-1","email":"ana@example.com"}""")
        val login = signIn("google-id-1")
        val started = startedBy(login)
        assertEquals(setOf(MainActivity::class.java.name, OnboardingActivity::class.java.name), started.keys)
        assertTrue(Repository.getInstance().isLoggedIn)
        val tracked = awaitMain {
            servers.requests("bi-api.telehealth.example", "/default/biapiUserActivity")
                .map { it.body?.asJsonObject }.firstOrNull { it?.get("event_type")?.asString == "login" }
        }
        assertEquals("google", tracked.get("event_login_method")?.asString)
    }

    @Test
    fun aTokenTheServerRefusesShowsTheErrorAndLogsNobodyIn() {
        val login = signIn("google-id-unknown")
        val error = login.getString(R.string.generic_error_text)
        assertNotNull(awaitMain {
            ShadowDialog.getShownDialogs().firstOrNull { it.findViewById<TextView>(android.R.id.message)?.text == error }
        })
        assertFalse(Repository.getInstance().isLoggedIn)
        assertEquals(View.GONE, login.findViewById<View>(R.id.dep_loading).visibility)
    }

    /** From the country selector, taps the Google button (terms accepted) and hands back the sign-in's result: an account with [idToken]. */
    private fun signIn(idToken: String): LoginActivity {
        val login = compose.loginScreen()
        login.findViewById<View>(R.id.dep_login_google_button).performClick()
        // the library's own sign-in screen, as a device without Play services gets it
        val signIn = shadowOf(login).nextStartedActivity
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", signIn?.component?.className)
        // The account in the library's own JSON form (GoogleSignInAccount.zab reads it back), the
        // form that carries an ID token; the result's extra is named as the library reads it.
        val account = GoogleSignInAccount.zab("""{"tokenId":"$idToken","email":"ana@example.com","expirationTime":"4102444800",
            "obfuscatedIdentifier":"ana","grantedScopes":["openid","email"]}""")
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        return login
    }
}
