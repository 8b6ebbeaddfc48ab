/*
 * Renders a one-row status banner for an appointment or its payment, inflating one layout per
 * status and filling it from appointmentRoom. A caller sets appointmentRoom and listener, then
 * calls one show method, which sets texts, icons and animation and wires a button. Every button
 * handler ends in notifyListener, which reports the room's id and status. The two pending buttons
 * also send a tracking event first.
 */
package com.norrorex.chat.presentation.features.chat

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.DateFormatter
import app.chat.StatusBarBinding
import app.chat.StatusBarListener
import app.chat.TrackingProvider
import com.airbnb.lottie.LottieAnimationView
import com.norrorex.chat.EventTracker
import com.norrorex.chat.R
import com.norrorex.chat.domain.entities.AppointmentRoom
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

class StatusBarView : ConstraintLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Both shorter constructors delegate here. The base layout is inflated without attaching,
     * added by hand and then bound, so binding is set before any show method can run.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val view = LayoutInflater.from(context).inflate(R.layout.norrorex_layout_medical_appointment_status_bar, this, false)
        addView(view)

        binding = StatusBarBinding.bind(view)
    }

    /**
     * Has no initializer; the three-argument constructor body assigns it, and every other
     * constructor delegates there.
     */
    private val binding: StatusBarBinding

    /**
     * Must be assigned before a click reaches notifyListener with a room that has both id and
     * status, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var listener: StatusBarListener

    /**
     * Should be set before a show method is called, because dates are read only at that moment.
     * notifyListener reads it at click time, so later changes alter what clicks report but not the
     * text already shown.
     */
    var appointmentRoom: AppointmentRoom? = null

    /**
     * Passing binding.root as parent attaches the inflated layout and makes inflate return that
     * parent, so callers search the whole bound tree with findViewById.
     */
    private fun inflateLayout(layoutRes: Int): View {
        val view = LayoutInflater.from(context).inflate(layoutRes, binding.root)
        return view
    }

    /**
     * Picks one of four texts from where now falls relative to startDate, using a two-hour length.
     * Example with a start of 10:00: now 11:00 gives in progress; now 13:00, and anything up to
     * 10:00 the next day, gives finished, since 2 h times 12 is 24 h; now 08:00 the same day gives
     * the today label with the time. Anything else, such as a date next week or one more than a
     * day ago, gives scheduled with the full date.
     */
    fun showAcceptedStatus() {
        val view = inflateLayout(R.layout.norrorex_layout_medical_appointment_status_bar_accepted)

        appointmentRoom?.let {
            // If the room or its start date is null, the layout's own texts stay. Only the date
            // uses the locale from resources; the time uses the formatter's default, and a null
            // format result becomes an empty string.
            it.startDate?.let { startDate ->
                val date = DateFormatter.format(startDate, "dd MMMM yyyy", Locale(context.getString(R.string.norrorex_locale))) ?: ""
                val time = DateFormatter.format(startDate, "HH:mm") ?: ""

                // Two hours is 7,200,000 ms.
                val duration = TimeUnit.HOURS.toMillis(2)

                val now = Date().time

                if (now >= startDate.time && now < (startDate.time + duration)) {
                    view.findViewById<AppCompatTextView>(R.id.appointment_status_bar_title).text = context.getString(R.string.norrorex_appointment_in_progress_title)
                    view.findViewById<AppCompatTextView>(R.id.appointment_status_bar_subtitle).text = context.getString(R.string.norrorex_appointment_in_progress_subtitle)
                    // The animation is made visible for the in-progress, finished and today cases.
                    view.findViewById<LottieAnimationView>(R.id.appointment_status_bar_anim).visibility = View.VISIBLE
                } else if (now >= (startDate.time + duration) && now <= (startDate.time + duration * 12) ) {
                    view.findViewById<AppCompatTextView>(R.id.appointment_status_bar_title).text = context.getString(R.string.norrorex_appointment_finished_title)
                    view.findViewById<AppCompatTextView>(R.id.appointment_status_bar_subtitle).text = context.getString(R.string.norrorex_appointment_how_was_label)
                    view.findViewById<LottieAnimationView>(R.id.appointment_status_bar_anim).visibility = View.VISIBLE
                } else if (DateUtils.isToday(startDate.time)) {
                    view.findViewById<AppCompatTextView>(R.id.appointment_status_bar_title).text = context.getString(R.string.norrorex_you_have_an_appointment_label)
                    view.findViewById<AppCompatTextView>(R.id.appointment_status_bar_subtitle).text = context.getString(R.string.norrorex_status_bar_appointment_today_date, time)
                    view.findViewById<LottieAnimationView>(R.id.appointment_status_bar_anim).visibility = View.VISIBLE
                } else {
                    // The animation is not touched here, so it keeps the visibility set in the
                    // layout.
                    view.findViewById<AppCompatTextView>(R.id.appointment_status_bar_title).text = context.getString(R.string.norrorex_appointment_scheduled_label)
                    view.findViewById<AppCompatTextView>(R.id.appointment_status_bar_subtitle).text = context.getString(R.string.norrorex_status_bar_appointment_date, date, time)
                }
            }
        }

        // These lines run even when no room or date is set, so the See button always gets its
        // label and always routes to notifyListener.
        view.findViewById<Button>(R.id.appointment_status_bar_button).text = context.getString(R.string.norrorex_see_label)
        view.findViewById<Button>(R.id.appointment_status_bar_button).setOnClickListener(this@StatusBarView::onAcceptedSeeClick)
    }

    private fun onAcceptedSeeClick(view: View) {
        notifyListener()
    }

    /**
     * The cancelled, charge-cancelled, declined and charge-declined banners share one layout and
     * differ only in icon, title and subtitle.
     */
    fun showCancelledStatus() {
        val view = inflateLayout(R.layout.norrorex_layout_medical_appointment_status_bar_declined_cancelled)

        view.findViewById<ImageView>(R.id.appointment_status_bar_declined_icon).setImageResource(R.drawable.norrorex_appointment_icon_cancelled)
        view.findViewById<AppCompatTextView>(R.id.appointment_status_bar_declined_cancelled_title).text = context.getString(R.string.norrorex_cancel_appointment_title)
        view.findViewById<AppCompatTextView>(R.id.appointment_status_bar_declined_cancelled_subtitle).text = context.getString(R.string.norrorex_cancel_appointment_subtitle)

        view.findViewById<ImageView>(R.id.appointment_status_bar_declined_close_button).setOnClickListener(this@StatusBarView::onCancelledCloseClick)
    }

    private fun onCancelledCloseClick(view: View) {
        notifyListener()
    }

    fun showChargeCancelledStatus() {
        val view = inflateLayout(R.layout.norrorex_layout_medical_appointment_status_bar_declined_cancelled)

        view.findViewById<ImageView>(R.id.appointment_status_bar_declined_icon).setImageResource(R.drawable.norrorex_appointment_icon_cancelled)
        view.findViewById<AppCompatTextView>(R.id.appointment_status_bar_declined_cancelled_title).text = context.getString(R.string.norrorex_charge_cancelled_title)
        view.findViewById<AppCompatTextView>(R.id.appointment_status_bar_declined_cancelled_subtitle).text = context.getString(R.string.norrorex_charge_cancelled_subtitle)

        view.findViewById<ImageView>(R.id.appointment_status_bar_declined_close_button).setOnClickListener(this@StatusBarView::onChargeCancelledCloseClick)
    }

    private fun onChargeCancelledCloseClick(view: View) {
        notifyListener()
    }

    fun showDeclinedStatus() {
        val view = inflateLayout(R.layout.norrorex_layout_medical_appointment_status_bar_declined_cancelled)

        view.findViewById<ImageView>(R.id.appointment_status_bar_declined_icon).setImageResource(R.drawable.norrorex_appointment_icon_declined)
        view.findViewById<AppCompatTextView>(R.id.appointment_status_bar_declined_cancelled_title).text = context.getString(R.string.norrorex_appointment_declined)
        view.findViewById<AppCompatTextView>(R.id.appointment_status_bar_declined_cancelled_subtitle).text = context.getString(R.string.norrorex_appointment_declined_subtitle)

        view.findViewById<ImageView>(R.id.appointment_status_bar_declined_close_button).setOnClickListener(this@StatusBarView::onDeclinedCloseClick)
    }

    private fun onDeclinedCloseClick(view: View) {
        notifyListener()
    }

    fun showChargeDeclinedStatus() {
        val view = inflateLayout(R.layout.norrorex_layout_medical_appointment_status_bar_declined_cancelled)

        view.findViewById<ImageView>(R.id.appointment_status_bar_declined_icon).setImageResource(R.drawable.norrorex_payment_icon_declined)
        view.findViewById<AppCompatTextView>(R.id.appointment_status_bar_declined_cancelled_title).text = context.getString(R.string.norrorex_charge_declined_title)
        view.findViewById<AppCompatTextView>(R.id.appointment_status_bar_declined_cancelled_subtitle).text = context.getString(R.string.norrorex_charge_declined_subtitle)

        view.findViewById<ImageView>(R.id.appointment_status_bar_declined_close_button).setOnClickListener(this@StatusBarView::onChargeDeclinedCloseClick)
    }

    private fun onChargeDeclinedCloseClick(view: View) {
        notifyListener()
    }

    /**
     * The expired and finished banners take all their text from their layouts; only the close
     * button is wired.
     */
    fun showExpiredAppointmentStatus() {
        val view = inflateLayout(R.layout.norrorex_layout_medical_appointment_status_bar_expired)

        view.findViewById<ImageView>(R.id.appointment_status_bar_expired_close_button).setOnClickListener(this@StatusBarView::onExpiredAppointmentCloseClick)
    }

    private fun onExpiredAppointmentCloseClick(view: View) {
        notifyListener()
    }

    fun showExpiredPaymentStatus() {
        val view = inflateLayout(R.layout.norrorex_layout_medical_payment_status_bar_expired)

        view.findViewById<AppCompatTextView>(R.id.payment_status_bar_expired_title).text = context.getString(R.string.norrorex_charge_expired_title)
        view.findViewById<AppCompatTextView>(R.id.payment_status_bar_expired_subtitle).text = context.getString(R.string.norrorex_charge_expired_subtitle)

        view.findViewById<ImageView>(R.id.payment_status_bar_expired_close_button).setOnClickListener(this@StatusBarView::onExpiredPaymentCloseClick)
    }

    private fun onExpiredPaymentCloseClick(view: View) {
        notifyListener()
    }

    fun showFinishedAppointmentStatus() {
        val view = inflateLayout(R.layout.norrorex_layout_medical_appointment_status_bar_finished)

        view.findViewById<ImageView>(R.id.appointment_status_bar_finished_close_button).setOnClickListener(this@StatusBarView::onFinishedAppointmentCloseClick)
    }

    private fun onFinishedAppointmentCloseClick(view: View) {
        notifyListener()
    }

    fun showFinishedPaymentStatus() {
        val view = inflateLayout(R.layout.norrorex_layout_medical_payment_status_bar_finished)

        view.findViewById<ImageView>(R.id.payment_status_bar_finished_close_button).setOnClickListener(this@StatusBarView::onFinishedPaymentCloseClick)
    }

    private fun onFinishedPaymentCloseClick(view: View) {
        notifyListener()
    }

    fun showPendingStatus() {
        val view = inflateLayout(R.layout.norrorex_layout_medical_appointment_status_bar_pending)

        appointmentRoom?.let {
            it.startDate?.let { startDate ->
                val date = DateFormatter.format(startDate, "dd MMMM yyyy", Locale(context.getString(R.string.norrorex_locale))) ?: ""
                val time = DateFormatter.format(startDate, "HH:mm") ?: ""

                // Unlike the accepted banner, the today check here goes through DateFormatter
                // rather than DateUtils.
                if (DateFormatter.isToday(startDate)) {
                    view.findViewById<AppCompatTextView>(R.id.appointment_status_bar_pending_subtitle).text = context.getString(R.string.norrorex_status_bar_appointment_today_date, time)
                } else {
                    view.findViewById<AppCompatTextView>(R.id.appointment_status_bar_pending_subtitle).text = context.getString(R.string.norrorex_status_bar_appointment_date, date, time)
                }
            }
        }

        view.findViewById<Button>(R.id.appointment_status_bar_pending_button).setOnClickListener(this@StatusBarView::onPendingSeeClick)
    }

    /**
     * The tracking event is sent only when the room has an id, but the listener is notified either
     * way.
     */
    private fun onPendingSeeClick(view: View) {
        appointmentRoom?.id?.let {
            val event = HashMap<String, String>()
            event["eventType"] = "AppointmentSee"
            event["appointmentId"] = it
            tracking.track(event)
        }

        notifyListener()
    }

    /**
     * Only the button is wired; every text comes from the payment layout.
     */
    fun showPendingPaymentStatus() {
        val view = inflateLayout(R.layout.norrorex_layout_medical_payment_status_bar_default)

        view.findViewById<Button>(R.id.pending_payment_status_bar_button).setOnClickListener(this@StatusBarView::onPendingPaymentClick)
    }

    /**
     * Sends the same AppointmentSee event type as the pending button, so the event alone does not
     * tell the two clicks apart.
     */
    private fun onPendingPaymentClick(view: View) {
        appointmentRoom?.id?.let {
            val event = HashMap<String, String>()
            event["eventType"] = "AppointmentSee"
            event["appointmentId"] = it
            tracking.track(event)
        }

        notifyListener()
    }

    fun showUnpaidStatus() {
        val view = inflateLayout(R.layout.norrorex_layout_medical_appointment_status_bar_unpaid)

        view.findViewById<Button>(R.id.appointment_status_bar_button).setOnClickListener(this@StatusBarView::onUnpaidClick)
    }

    private fun onUnpaidClick(view: View) {
        notifyListener()
    }

    /**
     * Nothing is reported when the room, its id or its status is null. The !! reads repeat the
     * property access after the check, which assumes neither value changes in between.
     */
    private fun notifyListener() {
        appointmentRoom?.let {
            if (it.id != null && it.status != null) {
                listener.onStatusSelected(it.id!!, it.status!!)
            }
        }
    }

    /**
     * Built on first use by the TrackingProvider initializer, so only a tracked pending click ever
     * creates it.
     */
    private val tracking: EventTracker by lazy(TrackingProvider)
}
