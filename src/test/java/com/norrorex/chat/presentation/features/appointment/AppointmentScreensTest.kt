/*
 * Drives the appointments list and the appointment detail under Robolectric against the servers
 * from StubServers, with every test signed in first through signInForAppointments. Appointments
 * are created on the server side by addAppointment, which posts a JSON fragment to the control
 * endpoint and reads back the new id; the screens then load them through the app's own calls.
 * Opened screens are checked through the intents Robolectric records. The calendar export is
 * checked through the shadow content resolver of the data layer's context and through the
 * CalendarPreferencesHelper store. Because the Repository keeps the first test's application,
 * calendar data is read from dataContext, not from app.
 */
package com.norrorex.chat.presentation.features.appointment

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.chat.AppointmentStatusNavigator
import app.chat.AppointmentsAdapter
import com.google.gson.JsonParser
import com.norrorex.chat.R
import com.norrorex.chat.domain.entities.AppointmentStatus
import com.norrorex.chat.presentation.features.appointment.appointment_detail.AppointmentDetailActivity
import com.norrorex.chat.presentation.features.appointment.appointment_payment.AppointmentPaymentActivity
import com.norrorex.chat.presentation.features.appointments.AppointmentsListActivity
import com.norrorex.main.data.Repository
import com.norrorex.main.data.local.CalendarPreferencesHelper
import com.norrorex.main.data.local.PreferencesEncrypt
import com.norrorex.testing.StubServers
import com.norrorex.testing.awaitMain
import com.norrorex.testing.loginThroughTheApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboCursor
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Locale

/** The appointments list and the appointment detail with its calendar export, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AppointmentScreensTest {

    /**
     * Every test in the class shares these: the ClassRule starts the servers once, and PHONE is
     * the customer each test signs in as and adds appointments for.
     */
    companion object {
        @get:ClassRule @JvmStatic val servers = StubServers()
        const val PHONE = "600700100"
    }

    /**
     * Read on each access, so it returns the application of the test that is running, not a cached
     * one.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    /** The context of the app's data layer (its calendar provider and calendarData store): the first test's application. */
    private val dataContext: Context get() = Repository.getInstance().context

    /**
     * Runs before each test, so every test starts logged in with the chat token copied into its
     * own preferences.
     */
    @Before
    fun signIn() = signInForAppointments(servers, PHONE)

    /**
     * Puts the appointment id under the key the screens read, then runs setup to bring the
     * activity to resumed; the list screen passes no id, so the extra is null.
     */
    private fun <T : Activity> start(type: Class<T>, id: String? = null): T =
        Robolectric.buildActivity(type, Intent(app, type).putExtra("appointment_id_key", id)).setup().get()

    /**
     * Adds one appointment with the default fields and one accepted appointment, waits until the
     * adapter lists the accepted one, then checks that a local broadcast reloads the list and that
     * tapping a row opens the screen for its status.
     */
    @Test
    fun listShowsTheAppointmentsRefreshesOnBroadcastAndOpensThemByStatus() {
        val pending = addAppointment(servers, PHONE)
        val accepted = addAppointment(servers, PHONE, """"status":"accepted"""")
        val list = start(AppointmentsListActivity::class.java)
        val rows = list.findViewById<RecyclerView>(R.id.appointments_list)
        val adapter = rows.adapter as AppointmentsAdapter
        // awaitMain retries the block until it returns non-null; takeIf yields null until the list
        // holds the id.
        awaitMain { adapter.appointments.takeIf { it.any { a -> a.id == accepted } } }

        // Added after the first load, so it only appears once the broadcast below makes the list
        // reload.
        val added = addAppointment(servers, PHONE)
        LocalBroadcastManager.getInstance(list).sendBroadcast(Intent(list.getString(R.string.norrorex_local_broadcast_appointments)))
        awaitMain { adapter.appointments.takeIf { it.any { a -> a.id == added } } }

        // The default appointment leads to payment and the accepted one to the detail, and each
        // intent carries its own id.
        for ((id, screen) in listOf(pending to AppointmentPaymentActivity::class.java, accepted to AppointmentDetailActivity::class.java)) {
            // Creates and binds a holder by hand at the row's index instead of laying out the
            // RecyclerView, so a click works without measuring.
            val row = adapter.onCreateViewHolder(rows, 0).also { adapter.onBindViewHolder(it, adapter.appointments.indexOfFirst { a -> a.id == id }) }
            row.itemView.performClick()
            // nextStartedActivity removes the recorded intent, so each pass of the loop sees only
            // what its own click started.
            val opened = shadowOf(list).nextStartedActivity
            assertEquals(screen.name, opened.component!!.className)
            assertEquals(id, opened.getStringExtra("appointment_id_key"))
        }
    }

    /**
     * Calls the navigator directly with an id that need not exist: UNPAID starts payment, while
     * DECLINED, EXPIRED and FINISHED start nothing.
     */
    @Test
    fun statusNavigationOpensPaymentForUnpaidAndNothingForClosedAppointments() {
        val list = start(AppointmentsListActivity::class.java)
        AppointmentStatusNavigator(list)("7", AppointmentStatus.UNPAID)
        assertEquals(AppointmentPaymentActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
        for (status in listOf(AppointmentStatus.DECLINED, AppointmentStatus.EXPIRED, AppointmentStatus.FINISHED)) {
            AppointmentStatusNavigator(list)("7", status)
            // Null means no intent was recorded since the last one was taken.
            assertNull(shadowOf(list).nextStartedActivity)
        }
    }

    /**
     * With calendar permissions granted and one calendar row served, the detail shows the
     * appointment, and its calendar button inserts an event and then a reminder.
     */
    @Test
    fun detailShowsTheAppointmentAndAddsItToTheFirstCalendarWithAReminder() {
        val id = addAppointment(servers, PHONE, """"start_date":"2031-05-04T09:30:00+0000"""")
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        // This is the cursor the calendar query gets; its single row has _id 7, which the event
        // must carry as CALENDAR_ID.
        val calendars = RoboCursor().apply {
            setColumnNames(listOf("_id", "name", "account_name"))
            setResults(arrayOf(arrayOf<Any>(7L, "me", "me")))
        }
        // Registered on dataContext's resolver because the data layer queries through the first
        // test's application.
        shadowOf(dataContext.contentResolver).setCursor(CalendarContract.Calendars.CONTENT_URI, calendars)
        val detail = start(AppointmentDetailActivity::class.java, id)
        val name = detail.findViewById<TextView>(R.id.provider_name)
        awaitMain { name.text.toString().ifEmpty { null } }
        assertEquals("Laura Gomez", name.text.toString())
        assertEquals("32.00€", detail.findViewById<TextView>(R.id.price).text.toString())

        detail.findViewById<View>(R.id.calendar_button).performClick()
        // Waits until the store links the appointment id to the created event, and keeps that link
        // to match it against the reminder.
        val link = awaitMain { CalendarPreferencesHelper(PreferencesEncrypt(dataContext)).find(id) }

        // Destructuring needs at least two insert statements: the first is taken as the event, the
        // second as the reminder.
        val (event, reminder) = shadowOf(dataContext.contentResolver).insertStatements.map { it.contentValues }
        val start = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ROOT).parse("2031-05-04T09:30:00+0000")!!.time
        assertEquals(start, event.getAsLong(CalendarContract.Events.DTSTART))
        // The event lasts 30 minutes: 30 * 60_000 = 1,800,000 ms after DTSTART.
        assertEquals(start + 30 * 60_000, event.getAsLong(CalendarContract.Events.DTEND))
        assertEquals(7L, event.getAsLong(CalendarContract.Events.CALENDAR_ID))
        assertEquals("Europe/Berlin", event.getAsString(CalendarContract.Events.EVENT_TIMEZONE))
        assertTrue(event.getAsString(CalendarContract.Events.TITLE).contains("Laura Gomez"))
        assertTrue(event.getAsString(CalendarContract.Events.DESCRIPTION).contains("appointmentId=$id"))
        // The reminder must point at the same event id the store saved, which ties the two inserts
        // together.
        assertEquals(link.eventId, reminder.getAsLong(CalendarContract.Reminders.EVENT_ID))
        assertEquals(15, reminder.getAsInteger(CalendarContract.Reminders.MINUTES))
        assertEquals(CalendarContract.Reminders.METHOD_ALERT, reminder.getAsInteger(CalendarContract.Reminders.METHOD))
    }

    /**
     * The permissions are the same but no cursor is set for the Calendars URI, so the export finds
     * no calendar.
     */
    @Test
    fun withoutACalendarTheDetailSaysSoAndStoresNothing() {
        val id = addAppointment(servers, PHONE)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        val detail = start(AppointmentDetailActivity::class.java, id)
        // Waits for the detail to load before tapping, so the click acts on a loaded appointment.
        awaitMain { detail.findViewById<TextView>(R.id.provider_name).text.toString().ifEmpty { null } }

        detail.findViewById<View>(R.id.calendar_button).performClick()
        assertEquals("There is not any Calendar", awaitMain { ShadowToast.getTextOfLatestToast() })
        // Nothing was inserted, and no link was stored for the id.
        assertTrue(shadowOf(dataContext.contentResolver).insertStatements.isEmpty())
        assertNull(CalendarPreferencesHelper(PreferencesEncrypt(dataContext)).find(id))
    }
}

/**
 * Logs in through the app and waits for the chat part's token, which the appointment calls carry.
 * The Repository keeps the first test's application, so what it stored is copied to this test's,
 * whose preferences the screens read (the card form reads the login's authToken).
 */
fun signInForAppointments(servers: StubServers, phone: String) {
    // Logs in through the app's own screens.
    servers.loginThroughTheApp(phone)
    val current = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("global", 0)
    // Blocks until the chat token is in this test's preferences.
    awaitMain { current.getString("norrorex_jwt", null) }
    // The global preferences of the application the Repository kept.
    val first = Repository.getInstance().context.getSharedPreferences("global", 0)
    // Copies only String values, and only for keys the current file lacks, so the token just
    // written is kept; commit writes synchronously before any screen starts.
    current.edit().apply { first.all.forEach { (key, value) -> if (value is String && !current.contains(key)) putString(key, value) } }.commit()
}

/** An appointment that a professional proposes to the customer of [phone]; answers its id. */
fun addAppointment(servers: StubServers, phone: String, fields: String = "\"price\":3000"): String =
    JsonParser.parseString(servers.control("appointment", """{"phone":"$phone",$fields}""")).asJsonObject["id"].asString
