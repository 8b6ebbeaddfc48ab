/*
 * Covers the appointment payment screen and the card form against StubServers. It checks accepting
 * a free appointment, paying with a stored card, the 3-D Secure round trip through
 * ThreeDSActivity, declining, and the form's checks and submission. Each test signs the same phone
 * in and turns secure mode off. Tests that pay store a card through the credit-card repository
 * first, then add an appointment on the server and open the payment screen once accept is enabled.
 * Results are checked on the appointments and cards the servers store and on the requests they
 * recorded.
 */
package com.norrorex.chat.presentation.features.appointment

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.norrorex.chat.R
import com.norrorex.chat.presentation.features.appointment.add_creditcard.AddCreditCardActivity
import com.norrorex.chat.presentation.features.appointment.appointment_payment.AppointmentPaymentActivity
import com.norrorex.chat.presentation.features.appointment.threeds.ThreeDSActivity
import com.norrorex.main.data.Repository
import com.norrorex.main.data.di.Injector
import com.norrorex.testing.StubServers
import com.norrorex.testing.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Accepting, paying (also under 3-D Secure) and declining an appointment, and the card form, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AppointmentPaymentTest {

    companion object {
        @get:ClassRule @JvmStatic val servers = StubServers()
        const val PHONE = "600700200"
    }

    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun signIn() {
        signInForAppointments(servers, PHONE)
        // Secure mode starts off for every test; only the 3-D Secure test turns it on.
        servers.control("secure-mode", """{"phone":"$PHONE","required":false}""")
    }

    /**
     * Card expiry as MM/yy, some months from now. expiry(0) is the current month, and negative
     * values are in the past.
     */
    private fun expiry(months: Int) = SimpleDateFormat("MM/yy", Locale.US).format(Calendar.getInstance().apply { add(Calendar.MONTH, months) }.time)

    /**
     * Registers a card through the repository with the signed-in token, without going through the
     * form.
     */
    private fun storeCard(number: String = "4970101122334455") = Injector.creditCardRepository
        .register("EUR", number, expiry(12), "123", Repository.getInstance().authToken)

    /**
     * Reads the appointments or cards the servers keep for this phone, as JSON objects.
     */
    private fun stored(kind: String) = JsonParser.parseString(URL("https://localhost/__stubs/appointments?phone=$PHONE").readText())
        .asJsonObject[kind].asJsonArray.map { it.asJsonObject }

    /**
     * single fails if the id is missing or appears more than once.
     */
    private fun appointment(id: String): JsonObject = stored("appointments").single { it["id"].asString == id }

    private fun openPayment(id: String): AppointmentPaymentActivity {
        val payment = Robolectric.buildActivity(AppointmentPaymentActivity::class.java,
            Intent(app, AppointmentPaymentActivity::class.java).putExtra("appointment_id_key", id)).setup().get()
        // awaitMain holds until the accept button is enabled, so callers get a screen that is
        // ready to act on.
        awaitMain { payment.findViewById<View>(R.id.accept_button).takeIf { it.isEnabled } }
        return payment
    }

    /**
     * Waits until the loading view is on screen; the callers then check the status on the server.
     */
    private fun awaitPaid(payment: Activity) = awaitMain { payment.findViewById<View>(R.id.payment_loading_view).takeIf { it.isShown } }

    @Test
    fun anAppointmentWithNothingToPayIsAccepted() {
        // With zero price and fees, the button reads as accept rather than pay, and no card is
        // needed.
        val id = addAppointment(servers, PHONE, """"price":0,"fee":0,"tpv_fee":0""")
        val payment = openPayment(id)
        assertEquals(payment.getString(R.string.norrorex_appointment_pending_accept_label),
            payment.findViewById<TextView>(R.id.accept_button).text.toString())

        payment.findViewById<View>(R.id.accept_button).performClick()
        awaitPaid(payment)
        assertEquals("accepted", appointment(id)["status"].asString)
    }

    @Test
    fun anAppointmentIsPaidWithTheStoredCard() {
        storeCard()
        // rightValue!! fails the test if no EUR card comes back.
        val card = Injector.creditCardRepository.getCreditCard("EUR").rightValue!!
        val id = addAppointment(servers, PHONE)
        val payment = openPayment(id)
        // The payment method shows the card type's common name followed by the number as stored.
        assertEquals("${card.creditCardType!!.commonName} ${card.number}", payment.findViewById<TextView>(R.id.payment_method_value).text.toString())
        // The total is shown with two decimals and the currency sign after it.
        assertEquals("32.00€", payment.findViewById<TextView>(R.id.appointment_total_value).text.toString())

        payment.findViewById<View>(R.id.accept_button).performClick()
        awaitPaid(payment)
        assertEquals("accepted", appointment(id)["status"].asString)
        // The single pay request must name the stored card's id.
        val pay = servers.requests("chat.health-app.example", "/api/v1/appointments/$id/pay").single()
        assertEquals(card.id, pay.body!!.asJsonObject["card_id"].asString)
    }

    @Test
    fun underSecureModeTheBankPageConfirmsThePaymentAndItsTransactionAcceptsTheAppointment() {
        storeCard()
        // Sending no required flag turns secure mode on for this phone.
        servers.control("secure-mode", """{"phone":"$PHONE"}""")
        val id = addAppointment(servers, PHONE)
        val payment = openPayment(id)
        payment.findViewById<View>(R.id.accept_button).performClick()

        // Under secure mode, accepting starts ThreeDSActivity instead of paying at once.
        val bankPage = awaitMain { shadowOf(payment).nextStartedActivity }
        assertEquals(ThreeDSActivity::class.java.name, bankPage.component!!.className)
        val threeDS = Robolectric.buildActivity(ThreeDSActivity::class.java, bankPage).setup().get()
        // the customer confirms on the bank's page, which sends the web view to the return address
        val confirm = URL(bankPage.getStringExtra("secure_url")).openConnection() as HttpURLConnection
        // Redirects are not followed, so the bank page's Location header gives the return address.
        confirm.instanceFollowRedirects = false
        confirm.requestMethod = "POST"
        // Reading the header sends the request.
        val returnAddress = confirm.getHeaderField("Location")
        // The web view client must take over loading the return address, which finishes the bank
        // screen with RESULT_OK.
        val webView = threeDS.findViewById<WebView>(R.id.webView)
        @Suppress("DEPRECATION")
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, returnAddress))
        assertTrue(threeDS.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(threeDS).resultCode)

        // Delivers the bank screen's RESULT_OK to the payment screen, which then completes the
        // payment.
        shadowOf(payment).receiveResult(bankPage, Activity.RESULT_OK, null)
        awaitPaid(payment)
        assertEquals("accepted", appointment(id)["status"].asString)
    }

    @Test
    fun withoutAStoredCardAcceptOpensTheCardFormInTheAppointmentsCurrency() {
        // A USD price and no stored card: the form must open in USD, and the appointment stays
        // pending.
        val id = addAppointment(servers, PHONE, """"price":2000,"currency":"USD"""")
        val payment = openPayment(id)
        payment.findViewById<View>(R.id.accept_button).performClick()
        val form = shadowOf(payment).nextStartedActivity
        assertEquals(AddCreditCardActivity::class.java.name, form.component!!.className)
        assertEquals("USD", form.getStringExtra("currency_key"))
        assertEquals("pending", appointment(id)["status"].asString)
    }

    @Test
    fun aDeclinedAppointmentClosesTheScreen() {
        val id = addAppointment(servers, PHONE)
        val payment = openPayment(id)
        payment.findViewById<View>(R.id.decline_button).performClick()
        // takeIf turns the flag into null until isFinishing is true, which is what awaitMain waits
        // on.
        awaitMain { payment.isFinishing.takeIf { it } }
        assertEquals("declined", appointment(id)["status"].asString)
    }

    private fun openCardForm() = Robolectric.buildActivity(AddCreditCardActivity::class.java,
        Intent(app, AddCreditCardActivity::class.java).putExtra("currency_key", "EUR")).setup().get()

    private fun fill(form: Activity, number: String, expiry: String, cvc: String): View {
        form.findViewById<EditText>(R.id.credit_card_number_input_edit_text).setText(number)
        form.findViewById<EditText>(R.id.credit_card_date_input_edit_text).setText(expiry)
        form.findViewById<EditText>(R.id.credit_card_cvc_input_edit_text).setText(cvc)
        // Returns the submit button so callers can check whether it is enabled or click it.
        return form.findViewById(R.id.submit_button)
    }

    @Test
    fun theCardFormRegistersTheCardInThreeSteps() {
        val form = openCardForm()
        // The number is typed with spaces. It is stored masked, keeping the first six and last
        // four digits.
        fill(form, "5555 5555 5555 4444", expiry(3), "321").performClick()
        awaitMain { form.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        assertTrue(stored("cards").any { it["number"].asString == "555555XXXXXX4444" && it["expiration_date"].asString == expiry(3) })
    }

    @Test
    fun theCardFormAcceptsOnlyAVisaOrMasterCardNumberAnExpiryFromThisMonthAndAThreeDigitCvc() {
        val form = openCardForm()
        // Expiry in the current month and a number starting with 2221 are accepted; last month and
        // month 13 are not.
        assertTrue(fill(form, "4970 1011 2233 4455", expiry(0), "123").isEnabled)
        assertTrue(fill(form, "2221000000000009", expiry(1), "123").isEnabled)
        assertFalse(fill(form, "4970 1011 2233 4455", expiry(-1), "123").isEnabled)
        assertFalse(fill(form, "4970 1011 2233 4455", "13/40", "123").isEnabled)
        // A 15-digit number grouped 4-6-5 keeps the button disabled, and so does a two-digit CVC.
        assertFalse(fill(form, "3714 496353 98431", expiry(1), "123").isEnabled)
        assertFalse(fill(form, "4970 1011 2233 4455", expiry(1), "12").isEnabled)
    }

    @Test
    fun aCardTheProviderRefusesShowsItsErrorAndLetsTheFormBeSentAgain() {
        val form = openCardForm()
        // The provider refuses this number.
        val submit = fill(form, "4970101122334456", expiry(3), "123")
        submit.performClick()
        awaitMain { form.findViewById<View>(R.id.error_view).takeIf { it.isShown } }
        assertEquals("The card was refused", form.findViewById<TextView>(R.id.error_text).text.toString())
        // After the refusal the button is enabled again and the screen stays open for another try.
        assertTrue(submit.isEnabled)
        assertFalse(form.isFinishing)
    }
}
