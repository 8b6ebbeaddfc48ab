/*
 * Shows one appointment's details and lets the user add it to the device calendar. onCreate reads
 * the appointment id from the intent, observes the view model's state and dispatches
 * LoadAppointment. handleState renders each state through showAppointment, which also stores the
 * appointment in a field that addToCalendar reads later. A calendar tap first checks both calendar
 * permissions, then either builds the event, shows the permission-denied view, or requests access.
 * onRequestPermissionsResult resumes the add once every permission is granted.
 */
package com.norrorex.chat.presentation.features.appointment.appointment_detail

import app.chat.AddToCalendar as AddToCalendarAction
import app.AppointmentDetailBinding
import app.AppointmentDetailState
import app.AppointmentDetailViewModel
import app.AppointmentFailed
import app.AppointmentFetched
import app.AppointmentLoaded
import app.chat.GoToAppSettings as CalendarAccessCallback
import app.chat.DateFormatter
import app.chat.LoadAppointment
import app.chat.PermissionHelper
import app.chat.PriceFormatter

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.norrorex.chat.R
import com.norrorex.chat.domain.entities.Appointment
import com.norrorex.chat.domain.entities.CalendarEventDetail
import com.norrorex.chat.presentation.common.views.BaseActivity

import java.util.Date
import java.util.Locale

class AppointmentDetailActivity : BaseActivity() {

    /**
     * Stays null until showAppointment runs, so a calendar tap before loading finishes adds
     * nothing.
     */
    private var appointment: Appointment? = null
    private val viewModel by lazy { AppointmentDetailViewModel(this) }
    private val binding by lazy {
        AppointmentDetailBinding(context = this)
    }


    fun onCalendarClick(view: View) {

        // Adding needs both READ and WRITE calendar permission. The rationale branch is checked
        // only when access is missing, and the request branch runs only if no rationale is due.
        when {
            PermissionHelper.hasPermissions(
                this,
                Manifest.permission.READ_CALENDAR
            )  && PermissionHelper.hasPermissions(
                this,
                Manifest.permission.WRITE_CALENDAR
            )-> addToCalendar()

            PermissionHelper.shouldShowRationale(
                this,
                Manifest.permission.READ_CALENDAR
            )  || PermissionHelper.shouldShowRationale(
                this,
                Manifest.permission.WRITE_CALENDAR
            )-> {
                // Shows the message and settings callback that onCreate set up on this view.
                binding.permissionDenied.show()
            }

            else -> PermissionHelper.requestPermissions(
                this,
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR
            )

        }

    }

    fun addToCalendar() {
        // With no appointment loaded yet the method returns here, before any string is built.
        val appointmentId = appointment?.id ?: return

        // A missing sender hash becomes an empty string, so the chat link ends right after its
        // query key.
        val hash = appointment?.from?.hash ?:""
        val chatUrl = "https://www.healthchat.example/app/chat?professionalHash="
        val appointmentUrl = "https://www.healthchat.example/app/appointment?appointmentId="
        // The resource placeholders receive an HTML chat link, the sender's name, which may be
        // null, and an HTML appointment link labelled from another resource.
        val descriptionText = getString(
            R.string.norrorex_appointment_event_calendar_description,
            "<strong> <a href=$chatUrl$hash>Chat </a> </strong>",
            appointment?.from?.name,
            "<strong> <a href=$appointmentUrl$appointmentId>${getString(
                R.string.norrorex_appointment_label
            )} </a> </strong>"
        )

        val calendarTitle = getString(
            R.string.norrorex_appointment_event_calendar_title,
            appointment?.from?.name
        )

        // An appointment without a start date gets an event at the current time.
        val startDate = appointment?.startDate ?: Date()
        val calendarEventDetail = CalendarEventDetail(
            appointmentId,
            calendarTitle,
            startDate,
            descriptionText
        )
        // The view model creates the event; this activity only builds the event details.
        viewModel.dispatch(AddToCalendarAction(calendarEventDetail))
    }

    fun initListeners() {
        binding.backButton.setOnClickListener(::onBackClick)
        binding.calendarButton.setOnClickListener(::onCalendarClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // If the extra is absent, no LoadAppointment is dispatched and the screen keeps its layout
        // defaults.
        val appointmentId =
            intent.getStringExtra("appointment_id_key")

        viewModel.state.observe(this, Observer(::handleState))
        initListeners()
        // This runs once, so any later show() call displays this message.
        binding.permissionDenied.showMessage(
            getString(R.string.norrorex_calendar_access_message),
            CalendarAccessCallback(
                this@AppointmentDetailActivity
            )
        )


        if (appointmentId != null) {
            viewModel.dispatch(LoadAppointment(appointmentId))
        }
    }

    override fun onBackClick(view: View?) {
        onBackPressed()
    }

    private fun handleState(state: AppointmentDetailState?) {

        // Any other state, including null, changes nothing.
        when (state) {
            is AppointmentLoaded -> {
                state.appointment?.let(::showAppointment)
                // A null isLoading leaves visibility as it was. While loading, the calendar button
                // is hidden and the progress view replaces it.
                state.isLoading?.let {
                    if (it) {
                        binding.calendarButton.visibility = View.GONE
                        binding.progress.visibility = View.VISIBLE
                    } else {
                        binding.calendarButton.visibility = View.VISIBLE
                        binding.progress.visibility = View.GONE
                    }
                }
            }

            is AppointmentFailed -> Toast.makeText(
                this,
                state.error.message,
                Toast.LENGTH_SHORT
            ).show()

            is AppointmentFetched -> {
                // This branch shows the button but leaves the progress view untouched.
                showAppointment(state.appointment)
                binding.calendarButton.visibility = View.VISIBLE
            }
        }

    }

    @SuppressLint("SetTextI18n")
    fun showAppointment(appointment: Appointment) {
        this.appointment = appointment
        Glide
            .with(this)
            .load(appointment.from?.avatar)
            .apply(RequestOptions.circleCropTransform())
            .error(R.drawable.norrorex_avatar_placeholder)
            .into(binding.avatar)

        binding.providerName.text = appointment.from?.name

        // For example, a total of 2500 cents goes through centsToDecimal, and the currency symbol
        // is appended after the number rather than before it.
        val priceSymbol = PriceFormatter.getCurrencySymbol(appointment.currency)
        val priceFormatter = PriceFormatter.centsToDecimal(appointment.totalPrice())
        binding.price.text = "$priceFormatter$priceSymbol"
        // Without a start date, the date and time views keep their previous text.
        appointment.startDate?.let { startDate ->
            val date = DateFormatter.format(
                startDate,
                "dd MMMM yyyy",
                Locale(getString(R.string.norrorex_locale))
            )
            // The time is a 24-hour hours:minutes value, with no explicit locale.
            val time = DateFormatter.format(startDate, "HH:mm")

            binding.date.text = date
            binding.time.text = time
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Results for any other request code are ignored.
        when (requestCode) {
            1 -> {
                // An empty result array, as when the request is cancelled, adds nothing, and so
                // does a single denial.
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
                    addToCalendar()
            }
        }

    }


}
