/*
 * Runs the ePharma activation form, opened from the account screen of a customer whose card is
 * pending. openForm() signs in, saves a profile through the patients endpoint, sets the card to
 * pending, opens AccountActivity, waits for the pending status in the Repository, taps the card
 * and launches the intent it started. Each test then sets the birth date through the spinner
 * dialog with pickBirthDate(), picks a gender and presses activate with clickActivate(), which
 * first asserts the button is enabled. Results are read from the PUT the form sends, from the
 * error dialog and from the form's isFinishing state.
 */
package com.norrorex.main.activities

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.norrorex.main.R
import com.norrorex.main.data.Repository
import com.norrorex.main.features.profile.PATIENTS
import com.norrorex.main.features.profile.call
import com.norrorex.main.features.profile.signInForProfile
import com.norrorex.main.features.profile.startedFrom
import com.norrorex.main.features.profile.waitFor
import com.norrorex.testing.StubServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** P4: a pending ePharma card opens the activation form, which saves the customer's data and closes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class EpharmaActiveActivityTest {

    companion object {
        @get:ClassRule @JvmStatic val servers = StubServers()
    }

    @Test
    fun pendingCardOpensTheFormThatSavesAndCloses() {
        val form = openForm("600700821")
        pickBirthDate(form, 1990, Calendar.MARCH, 5)
        form.onActivity { it.findViewById<View>(R.id.epharma_female_button).performClick() }
        clickActivate(form)

        waitFor("the form to close") { finishing(form) }
        // The last PUT is the form's own, because openForm's profile PUT comes earlier in the log.
        val saved = servers.requests(path = "/profile/v1/patients").last { it.method == "PUT" }.body!!.asJsonObject
        assertEquals("1990-03-05", saved["birth_date"].asString)
        assertEquals("female", saved["gender"].asString)
        assertEquals("Lima", saved["last_name"].asString)
        val billing = saved["billing"].asJsonObject
        // The billing values are the ones saved in openForm, which the form sends back unchanged.
        assertEquals(listOf("X1234567", "BR", "SP"), listOf("tax_id", "country_code", "region").map { billing[it].asString })
        // openForm's profile has no postal code, and the saved billing leaves that key out instead
        // of sending an empty value.
        assertFalse("an empty postal code is left out", billing.has("postal_code"))
    }

    @Test
    fun birthDateUnderEighteenKeepsTheFormFromBeingSent() {
        val form = openForm("600700822")
        form.onActivity { it.findViewById<View>(R.id.epharma_male_button).performClick() }
        // Seventeen years before today is always under eighteen, whatever day the test runs.
        val seventeen = Calendar.getInstance().apply { add(Calendar.YEAR, -17) }
        pickBirthDate(form, seventeen[Calendar.YEAR], seventeen[Calendar.MONTH], seventeen[Calendar.DAY_OF_MONTH])
        // Under eighteen the activate button stays disabled, so clickActivate would fail its
        // assertion.
        form.onActivity { assertFalse(it.findViewById<View>(R.id.active_button).isEnabled) }

        // An adult date picked afterwards enables the button again, so the button follows the date
        // rather than staying in a fixed state.
        pickBirthDate(form, 2000, Calendar.JANUARY, 1)
        form.onActivity { assertTrue(it.findViewById<View>(R.id.active_button).isEnabled) }
    }

    @Test
    fun refusedSaveShowsTheErrorAndKeepsTheForm() {
        val form = openForm("600700823")
        // The server refuses an address without a domain.
        form.onActivity {
            // The email field's inner text view is set directly, replacing the address the form
            // filled from the profile.
            it.findViewById<View>(R.id.input_email).findViewById<TextView>(R.id.norrorex_input_text_value).text = "ana@nowhere"
        }
        pickBirthDate(form, 1980, Calendar.JUNE, 30)
        form.onActivity { it.findViewById<View>(R.id.epharma_female_button).performClick() }
        clickActivate(form)

        // The date picker is an AlertDialog too, so it is excluded in order to wait for the error
        // dialog that the refused save shows.
        waitFor("the error dialog") { ShadowAlertDialog.getLatestAlertDialog().let { it != null && it !is DatePickerDialog && it.isShowing } }
        assertEquals("Epharma active error text", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        // The form stays open after the refusal.
        assertFalse(finishing(form))
    }

    @Test
    fun birthDatePickerComesBackWithTheFormMadeAgain() {
        val form = openForm("600700826")
        // With remadeOnTheWay the activity is recreated while the date dialog is open; the
        // helper's later waits then require the dialog and the filled field to work after the
        // recreation.
        pickBirthDate(form, 1985, Calendar.JULY, 12, remadeOnTheWay = true)
    }

    /** Signs in a customer whose ePharma card waits for activation and opens the form from the account screen. */
    private fun openForm(phone: String): ActivityScenario<EpharmaActiveActivity> {
        servers.signInForProfile(phone)
        // Saves the profile the form later reads; its last name and billing data are what the
        // first test expects the form to send.
        call("PUT", PATIENTS, """{"first_name":"Ana","last_name":"Lima","email":"ana@sample.example","billing":{"tax_id":"X1234567","country_code":"BR","region":"SP"}}""")
        // Sets the card's status to pending, which the wait below looks for in the Repository.
        servers.control("benefits", """{"epharma":{"card_number":"6375009999","card_status":"pending","balance":0}}""")
        val context = ApplicationProvider.getApplicationContext<Context>()
        val account = ActivityScenario.launch<AccountActivity>(AccountActivity.newIntent(context, AccountActivity.SCREEN_ACCOUNT))
        waitFor("the account with the pending card") {
            Repository.getInstance().customerNew.benefits?.epharma?.cardStatus == "pending"
        }
        account.onActivity { it.findViewById<View>(R.id.account_epharma_card).performClick() }
        // startedFrom lists the intents the account screen started; the form's intent is picked by
        // class name and launched as its own scenario.
        val opened: Intent = startedFrom(account).single { it.component?.className == EpharmaActiveActivity::class.java.name }
        val form = ActivityScenario.launch<EpharmaActiveActivity>(opened)
        // The form fills its fields from the profile after it opens, so the tax id is awaited
        // before any field is changed.
        waitFor("the form filled from the profile") { text(form, R.id.input_id) == "X1234567" }
        return form
    }

    /** Opens the birth date's spinner dialog from its field and sets the date there (after a turn of the screen, if asked). */
    private fun pickBirthDate(form: ActivityScenario<EpharmaActiveActivity>, year: Int, month: Int, day: Int, remadeOnTheWay: Boolean = false) {
        form.onActivity {
            // Clicks the field's inner container to open the date dialog.
            it.findViewById<View>(R.id.input_birthdate).findViewById<View>(R.id.norrorex_input_text_container).performClick()
        }
        if (remadeOnTheWay) {
            // Waits until the dialog is showing before recreating, so the recreation happens with
            // the dialog open.
            waitFor("the date dialog") { (ShadowDialog.getLatestDialog() as? DatePickerDialog)?.isShowing == true }
            form.recreate()
        }
        // Waits until the latest dialog is a showing date picker, which after a recreation is the
        // one the new activity shows.
        waitFor("the date dialog") { (ShadowDialog.getLatestDialog() as? DatePickerDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            updateDate(year, month, day)
            getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        }
        // The field shows day/month/year with a two-digit day and month; Calendar months start at
        // 0, so 1990, MARCH (2), 5 shows as 05/03/1990.
        waitFor("the date in its field") { text(form, R.id.input_birthdate) == "%02d/%02d/%d".format(day, month + 1, year) }
    }

    private fun clickActivate(form: ActivityScenario<EpharmaActiveActivity>) = form.onActivity {
        val button = it.findViewById<View>(R.id.active_button)
        // Asserting here tells a disabled button apart from a click that did nothing.
        assertTrue("the activate button is enabled", button.isEnabled)
        button.performClick()
    }

    private fun text(form: ActivityScenario<EpharmaActiveActivity>, input: Int): String? {
        var value: String? = null
        // onActivity runs the block against the activity, so the text is copied out into a local;
        // a missing inner view gives null.
        form.onActivity { value = it.findViewById<View>(input).findViewById<TextView?>(R.id.norrorex_input_text_value)?.text?.toString() }
        return value
    }

    private fun finishing(form: ActivityScenario<EpharmaActiveActivity>): Boolean {
        var finishing = false
        // The same copy-out pattern as text(), for the finishing state.
        form.onActivity { finishing = it.isFinishing }
        return finishing
    }
}
