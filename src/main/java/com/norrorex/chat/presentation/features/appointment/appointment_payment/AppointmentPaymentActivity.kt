/*
 * Runs one appointment's accept, pay or decline screen. onCreate reads the id extra and finishes
 * without it, wires the buttons and asks the view model to load. Every view model result comes
 * back through onResult. A load stores the appointment and card that onAcceptClick uses to accept,
 * open card entry or pay. Accept and decline stay disabled while a request is in flight and are
 * enabled again on a load, an error or a 3-D Secure step that gives no transaction. The card-entry
 * launcher reloads the appointment, and the 3-D Secure launcher accepts the appointment with the
 * session's transaction id.
 */
package com.norrorex.chat.presentation.features.appointment.appointment_payment

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import app.chat.AcceptAppointment
import app.chat.AddToCalendar
import app.chat.AppointmentPaymentBindingFactory
import app.chat.AppointmentPaymentViewModelProvider
import app.chat.AppointmentStatusState
import app.chat.CloseEvent
import app.chat.DeclineAppointment
import app.chat.GoToAppSettings
import app.chat.LoadAppointment
import app.chat.OnSecureModeRequired
import app.chat.PayAppointment
import app.chat.PaymentCompleted
import app.chat.PaymentError
import app.chat.PaymentLoaded
import app.chat.PaymentLoadingListener
import app.chat.ServiceLocator
import app.chat.format
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.norrorex.chat.R
import com.norrorex.chat.domain.entities.Appointment
import com.norrorex.chat.domain.entities.CalendarEventDetail
import com.norrorex.chat.domain.entities.CreditCard
import com.norrorex.chat.presentation.common.views.BaseActivity
import com.norrorex.chat.presentation.features.appointment.add_creditcard.AddCreditCardActivity
import com.norrorex.chat.presentation.features.appointment.terms.TermsActivity
import com.norrorex.chat.presentation.features.appointment.threeds.ThreeDSActivity
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * An appointment to accept, pay with the stored card of its currency (through 3-D Secure when the
 * bank asks for it) or decline; extra "appointment_id_key". Once paid, the paid view offers to add
 * it to the calendar.
 */
class AppointmentPaymentActivity : BaseActivity() {

    val viewModel by lazy(AppointmentPaymentViewModelProvider(this))
    private val binding by lazy(AppointmentPaymentBindingFactory(this))
    /**
     * Looked up lazily, so it is only read after setContentView has put the layout in place.
     */
    private val paidView by lazy { findViewById<PaymentLoadingView>(R.id.payment_loading_view) }
    private lateinit var appointmentId: String
    /**
     * Set by show from the latest load. While it is null, onAcceptClick and addToCalendar do
     * nothing.
     */
    private var appointment: Appointment? = null
    private var creditCard: CreditCard? = null

    private val addCard = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // A card added successfully triggers a reload, so show picks up the new card and enables
        // the buttons; a cancelled card entry changes nothing.
        if (it.resultCode == RESULT_OK) viewModel.onEvent(LoadAppointment(appointmentId))
    }

    /** The bank's page confirmed the payment: its transaction accepts the appointment. */
    private val threeDS = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Read from the shared payment session, which onResult set to null just before opening the
        // bank page. With no id, or when the bank page is not confirmed, nothing is accepted and
        // the buttons come back.
        val transactionId = ServiceLocator.paymentSession.transactionId
        if (it.resultCode == RESULT_OK && transactionId != null) {
            viewModel.onEvent(AcceptAppointment(appointmentId, transactionId))
        } else {
            setButtonsEnabled(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Without the extra the screen closes, and the return also skips all the wiring below.
        appointmentId = intent.getStringExtra("appointment_id_key") ?: return finish()

        binding.btnBack.setOnClickListener(::onBackClick)
        binding.acceptButton.setOnClickListener { onAcceptClick() }
        binding.declineButton.setOnClickListener {
            setButtonsEnabled(false)
            viewModel.onEvent(DeclineAppointment(appointmentId))
        }
        binding.changePaymentMethod.setOnClickListener { addCreditCard() }
        binding.termsAndConditions.setOnClickListener { startActivity(Intent(this, TermsActivity::class.java)) }
        // The permission view is prepared with a message and an action that opens app settings;
        // the view model shows it when a permission is denied.
        binding.permissionView.showMessage(getString(R.string.norrorex_calendar_access_message), GoToAppSettings(this))
        viewModel.permissionDeniedAction = binding.permissionView::show
        paidView.listener = PaymentLoadingListener(this)
        paidView.bindClickListeners()
        // The buttons stay off until show enables them after the first load.
        setButtonsEnabled(false)

        viewModel.paymentResult.observe(this, ::onResult)
        viewModel.onEvent(LoadAppointment(appointmentId))
    }

    private fun onResult(result: Any?) {
        when (result) {
            is PaymentLoaded -> show(result.appointment, result.creditCard)
            // The paid view gets the appointment stored by the latest load.
            PaymentCompleted -> {
                paidView.appointment = appointment
                paidView.visibility = View.VISIBLE
            }
            is OnSecureModeRequired -> {
                // Set to null so that an id left from an earlier attempt cannot be read by the
                // threeDS result.
                ServiceLocator.paymentSession.transactionId = null
                threeDS.launch(
                    Intent(this, ThreeDSActivity::class.java)
                        .putExtra("secure_url", result.secureModeRequiredUrl)
                        .putExtra("payment_provider", appointment?.paymentProvider)
                )
            }
            is AppointmentStatusState ->
                if (result.hasEvent == true) findViewById<View>(R.id.add_to_calendar_button).visibility = View.GONE
            is CloseEvent -> finish()
            is PaymentError -> {
                // The error's own message is used when it has one, otherwise a generic payment
                // error. The buttons are enabled again so the user can retry.
                binding.alertLabel.text = result.error.message ?: getString(R.string.norrorex_payment_error)
                binding.paymentErrorAlert.visibility = View.VISIBLE
                setButtonsEnabled(true)
            }
        }
    }

    private fun show(appointment: Appointment, creditCard: CreditCard?) {
        this.appointment = appointment
        this.creditCard = creditCard
        // Payment-type appointments get the "charge received" title, the others the plain
        // appointment label.
        binding.toolbarTitle.text =
            getString(if (appointment.isPayment) R.string.norrorex_charge_received_title else R.string.norrorex_appointment_label)
        Glide.with(this).load(appointment.from?.avatar).apply(RequestOptions.circleCropTransform())
            .error(R.drawable.norrorex_avatar_placeholder).into(binding.professionalImage)
        binding.professionalName.text = appointment.from?.name
        // The date row is hidden when there is no start date. The day is formatted with the locale
        // named in the app's strings, the hour without one.
        binding.appointmentDateContent.visibility = if (appointment.startDate == null) View.GONE else View.VISIBLE
        appointment.startDate?.let {
            binding.appointmentDate.text = it.format("dd MMMM yyyy", Locale(getString(R.string.norrorex_locale)))
            binding.appointmentHour.text = it.format("HH:mm")
        }
        // Amounts come in cents; the currency symbol goes after the amount.
        val currency = appointment.currency.format()
        // A missing price or fee counts as zero.
        binding.appointmentBaseValue.text = (appointment.price ?: 0).format() + currency
        binding.appointmentNorrorexFeeValue.text = (appointment.fee ?: 0).format() + currency
        binding.appointmentTpvFeeValue.text = (appointment.tpvFee ?: 0).format() + currency
        // The total comes from totalPrice() rather than from summing the three lines above.
        binding.appointmentTotalValue.text = appointment.totalPrice().format() + currency
        // The payment method row, and the paying wording on the accept button, appear only when
        // the total is positive.
        binding.paymentMethod.visibility = if (appointment.isTotalPricePositive) View.VISIBLE else View.GONE
        // The card type's name and the number are joined by a space and trimmed, so a card with no
        // type shows only its number. With no card, the row invites the user to add one.
        binding.paymentMethodValue.text = creditCard?.let { "${it.creditCardType?.commonName ?: ""} ${it.number ?: ""}".trim() }
            ?: getString(R.string.norrorex_payment_add_card)
        binding.acceptButton.text = getString(
            if (appointment.isTotalPricePositive) R.string.norrorex_appointment_pending_accept_payment_label
            else R.string.norrorex_appointment_pending_accept_label
        )
        setButtonsEnabled(true)
    }

    /** Nothing to pay: accept. Else pay with the stored card, or first add one. */
    private fun onAcceptClick() {
        val appointment = appointment ?: return
        val card = creditCard
        // For a payment, the offset is in minutes with the sign flipped: at UTC+2, getOffset gives
        // 7,200,000 ms, which becomes "-120".
        when {
            // With nothing to charge, the appointment is accepted with an empty transaction id.
            !appointment.isTotalPricePositive -> viewModel.onEvent(AcceptAppointment(appointmentId, ""))
            // With no card, card entry opens and the buttons are left as they are; the reload
            // after a card is added enables them.
            card == null -> return addCreditCard()
            else -> viewModel.onEvent(
                PayAppointment(
                    appointmentId = appointmentId,
                    cardId = card.id,
                    language = Locale.getDefault().toLanguageTag(),
                    screenHeight = resources.displayMetrics.heightPixels,
                    screenWidth = resources.displayMetrics.widthPixels,
                    // Minutes from local time to UTC, as browsers give it.
                    timeZoneOffset = (-TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60_000).toString(),
                    userAgent = System.getProperty("http.agent"),
                )
            )
        }
        // Reached only for accept and pay: any earlier error is hidden and the buttons stay off
        // until a result arrives.
        binding.paymentErrorAlert.visibility = View.GONE
        setButtonsEnabled(false)
    }

    private fun addCreditCard() {
        // The appointment's currency goes to card entry. It is null if nothing has loaded yet.
        addCard.launch(Intent(this, AddCreditCardActivity::class.java).putExtra("currency_key", appointment?.currency))
    }

    private fun setButtonsEnabled(enabled: Boolean) {
        binding.acceptButton.isEnabled = enabled
        binding.declineButton.isEnabled = enabled
    }

    /** Adds the paid appointment to the device's calendar, with links to its chat and to itself. */
    fun addToCalendar() {
        // Nothing happens before an appointment has loaded.
        val appointment = appointment ?: return
        val name = appointment.from?.name
        // The description embeds two HTML links, one to the professional's chat by hash (an empty
        // hash when there is none) and one to this appointment by id.
        val description = getString(
            R.string.norrorex_appointment_event_calendar_description,
            "<strong> <a href=$CHAT_URL${appointment.from?.hash ?: ""}>Chat </a> </strong>",
            name,
            "<strong> <a href=$APPOINTMENT_URL$appointmentId>${getString(R.string.norrorex_appointment_label)} </a> </strong>"
        )
        val title = getString(R.string.norrorex_appointment_event_calendar_title, name)
        // With no start date, the calendar event falls back to the current time.
        viewModel.onEvent(AddToCalendar(CalendarEventDetail(appointmentId, title, appointment.startDate ?: Date(), description)))
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1 with every permission granted retries addToCalendar. A denial or any
        // other code does nothing here.
        if (requestCode == 1 && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) addToCalendar()
    }

    private companion object {
        const val CHAT_URL = "https://www.healthchat.example/app/chat?professionalHash="
        const val APPOINTMENT_URL = "https://www.healthchat.example/app/appointment?appointmentId="
    }
}
