/*
 * Exercises the chat module's medical-history screens by building their activities with
 * Robolectric, driving their views and reading back what StubServers stored for the customer. One
 * customer serves the whole class: the token is kept in the companion object and written into the
 * "global" preferences before each test. waitFor alternates main-looper idling with short sleeps,
 * since answers arrive from network threads, and dumps the servers' log on timeout. Stored records
 * are read by kind from a stub endpoint. The allergy, disease and medication tests each delete
 * what they add, which lets the list checks expect a count of one.
 */
package com.norrorex.chat.presentation.features

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.chat.ServiceLocator
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.norrorex.chat.R
import com.norrorex.chat.presentation.features.allergies.AllergiesActivity
import com.norrorex.chat.presentation.features.allergy.AllergyActivity
import com.norrorex.chat.presentation.features.disease.DiseaseActivity
import com.norrorex.chat.presentation.features.diseases.DiseasesActivity
import com.norrorex.chat.presentation.features.medical_history.MedicalHistoryActivity
import com.norrorex.chat.presentation.features.medication.MedicationActivity
import com.norrorex.chat.presentation.features.medications.MedicationsActivity
import com.norrorex.chat.presentation.features.prescriptions.PrescriptionsListActivity
import com.norrorex.chat.presentation.features.reports.ReportsActivity
import com.norrorex.testing.StubServers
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
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Locale

/** The chat part's medical-history screens against the stand-in server, one customer for the class. */
@RunWith(RobolectricTestRunner::class)
class MedicalHistoryTest {

    companion object {
        @get:ClassRule @JvmStatic val servers = StubServers()
        /**
         * Kept in the static companion, so only the first test of the class logs in.
         */
        private var token: String? = null
    }

    /**
     * getDeclaredField with isAccessible reads FileProvider's private static sCache, and get(null)
     * works because the field is static. The token is then written into the application context's
     * preferences and, when available, into ServiceLocator.context's preferences.
     */
    @Before
    fun signIn() {
        // the file provider keeps the first test's folders in a static cache
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .get(null) as MutableMap<*, *>).clear()
        // Logs in only when no token is cached, and caches the result on the way.
        val t = token ?: login().also { token = it }
        // runCatching turns any failure reading ServiceLocator.context into null, which
        // listOfNotNull then drops.
        val contexts = listOfNotNull(ApplicationProvider.getApplicationContext<Context>(),
            runCatching { ServiceLocator.context }.getOrNull())
        // Mode 0 is MODE_PRIVATE. commit writes synchronously, so screens started right after
        // already see the token.
        for (c in contexts) c.getSharedPreferences("global", 0).edit()
            .putString("norrorex_jwt", t).putString("token_type", "bearer").commit()
    }

    private fun login(): String {
        post("https://api.healthapp.example/api/v1/login-sms", """{"prefix":"34","phone":"600200300"}""")
        // The verification code is read from the servers rather than from an SMS.
        val code = servers.smsCode("600200300")
        val answer = post("https://api.healthapp.example/api/v1/check",
            """{"phone_prefix":"34","phone":"600200300","verification_code":"$code"}""")
        return answer["access_token"].asString
    }

    private fun post(url: String, json: String): JsonObject {
        val c = URL(url).openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(json.toByteArray()) }
        // The response status is not checked; an error answer fails when its input stream is read.
        return JsonParser.parseString(c.inputStream.bufferedReader().readText()).asJsonObject
    }

    /**
     * Returns the array of one kind, such as allergies or diseases, from the records the servers
     * keep for this customer.
     */
    private fun records(kind: String) = JsonParser.parseString(
        URL("https://localhost/__stubs/medical-history?phone=600200300").readText()).asJsonObject[kind].asJsonArray

    private fun waitFor(what: String, condition: () -> Boolean) {
        // 3000 rounds with a 20 ms sleep each give roughly a minute, plus idling time, before
        // giving up.
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        // The servers' log is appended so that a timeout shows which requests were made.
        throw AssertionError("timed out waiting for $what\n" + servers.log)
    }

    /**
     * setup takes the activity through create, start, resume and visible, so its views are ready
     * when this returns.
     */
    private fun <T : Activity> start(type: Class<T>, extras: Intent.() -> Unit = {}): T =
        Robolectric.buildActivity(type, Intent(ApplicationProvider.getApplicationContext(), type).apply(extras)).setup().get()

    /**
     * Pops the next intent the activity started; each call consumes one.
     */
    private fun nextStarted(activity: Activity) = shadowOf(activity).nextStartedActivity

    private fun text(a: Activity, id: Int, value: String) = a.findViewById<EditText>(id).setText(value)

    @Test
    fun hubOpensEachSection() {
        val hub = start(MedicalHistoryActivity::class.java)
        val list = hub.findViewById<ListView>(R.id.listview)
        val expected = listOf(AllergiesActivity::class.java, DiseasesActivity::class.java, MedicationsActivity::class.java,
            ReportsActivity::class.java, PrescriptionsListActivity::class.java)
        // Row i of the hub must open the i-th entry of expected, so the list order follows the
        // hub's rows.
        expected.forEachIndexed { i, type ->
            list.performItemClick(null, i, i.toLong())
            assertEquals(type.name, nextStarted(hub).component!!.className)
        }
    }

    @Test
    fun allergyIsAddedListedEditedAndDeleted() {
        val add = start(AllergyActivity::class.java)
        text(add, R.id.name, "Penicillin")
        // Selects level 4, which the saved record must carry.
        add.findViewById<View>(R.id.severity_4).performClick()
        add.findViewById<View>(R.id.save_button).performClick()
        waitFor("the new allergy to close the screen") { add.isFinishing }
        assertEquals(4, records("allergies")[0].asJsonObject["severity"].asInt)

        val list = start(AllergiesActivity::class.java)
        waitFor("the list") { list.findViewById<ListView>(R.id.listview).count == 1 }
        list.findViewById<ListView>(R.id.listview).performItemClick(null, 0, 0)
        // The intent the list would start carries the allergy's extras; they are reused to open
        // the edit and delete screens directly.
        val open = nextStarted(list)

        val edit = start(AllergyActivity::class.java) { putExtras(open.extras!!) }
        waitFor("the loaded allergy") { edit.findViewById<EditText>(R.id.name).text.toString() == "Penicillin" }
        assertEquals(4L, edit.severity)
        // A loaded allergy opens read-only, and edit_button makes the fields editable.
        assertFalse(edit.findViewById<EditText>(R.id.name).isFocusable)
        edit.findViewById<View>(R.id.edit_button).performClick()
        text(edit, R.id.name, "Amoxicillin")
        edit.findViewById<View>(R.id.severity_2).performClick()
        edit.findViewById<View>(R.id.save_button).performClick()
        waitFor("the update") { edit.isFinishing }
        val saved = records("allergies")[0].asJsonObject
        assertEquals("Amoxicillin", saved["name"].asString)
        assertEquals(2, saved["severity"].asInt)

        val delete = start(AllergyActivity::class.java) { putExtras(open.extras!!) }
        waitFor("the loaded allergy") { delete.allergy != null }
        delete.enableEditing()
        // The confirmation callback is called directly with a newly built dialog and button index
        // 0.
        delete.deleteAllergy(android.app.AlertDialog.Builder(delete).create(), 0)
        waitFor("the delete to close the screen") { delete.isFinishing }
        assertEquals(0, records("allergies").size())
    }

    @Test
    fun severityCirclesFollowTheLevel() {
        val a = start(AllergyActivity::class.java)
        // A new allergy starts at level 3.
        assertEquals("a new allergy starts at 3", 3L, a.severity)
        for (level in 0L..5L) {
            a.selectSeverity(level)
            assertEquals(level, a.severity)
        }
        // Levels outside 0..5, and null, both reset the severity to 0.
        a.selectSeverity(7)
        assertEquals(0L, a.severity)
        a.selectSeverity(null)
        assertEquals(0L, a.severity)
    }

    @Test
    fun allergyValidationBlocksSaving() {
        // Counts POSTs to the allergies endpoint, so comparing the count before and after shows
        // whether a save was sent.
        val posts = { servers.requests("sdk.chat-vendor.example", "/v1/customers/medical-history/allergies").count { it.method == "POST" } }
        val before = posts()
        val a = start(AllergyActivity::class.java)
        a.findViewById<View>(R.id.save_button).performClick()
        val layout = a.findViewById<TextInputLayout>(R.id.name_input)
        // Saving with an empty name turns on the name field's error.
        assertTrue(layout.isErrorEnabled)
        text(a, R.id.name, "Pollen")
        assertFalse("typing a name clears the error", layout.isErrorEnabled)
        // A 256-character details text blocks saving even though the name is now valid.
        text(a, R.id.details, "x".repeat(256))
        a.findViewById<View>(R.id.save_button).performClick()
        // Nothing is sent, so there is no event to wait for; a short sleep and an idle let any
        // save run before the checks.
        Thread.sleep(300); shadowOf(Looper.getMainLooper()).idle()
        assertFalse(a.isFinishing)
        assertEquals(before, posts())
    }

    @Test
    fun failedSaveKeepsTheScreenOpen() {
        start(MedicalHistoryActivity::class.java)
        // known to the app's cache but not to the server: the update answers 404
        app.chat.ServiceContainer.allergiesRepository.value.cache.allergies[999999L] =
            com.norrorex.chat.domain.entities.Allergy(999999L, "Ghost", 2L, null)
        // The id matches the entry put into the repository's cache above, so the screen loads it
        // without the server knowing it.
        val a = start(AllergyActivity::class.java) { putExtra("allergy_id", 999999L) }
        waitFor("the loaded allergy") { a.allergy != null }
        a.enableEditing()
        text(a, R.id.name, "Latex")
        a.findViewById<View>(R.id.save_button).performClick()
        // Waits until the PUT has reached the server.
        waitFor("the failed request") {
            servers.requests("sdk.chat-vendor.example", "/v1/customers/medical-history/allergies/999999").any { it.method == "PUT" }
        }
        // Idles after a pause so the failed answer is handled before checking that the screen
        // stayed open.
        Thread.sleep(300); shadowOf(Looper.getMainLooper()).idle()
        assertFalse(a.isFinishing)
    }

    @Test
    fun diseaseDatesGoOutAndComeBack() {
        val add = start(DiseaseActivity::class.java)
        text(add, R.id.name, "Asthma")
        // Locale.ROOT keeps the parsing independent of the default locale.
        val day = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).parse("2021-04-09 08:15")
        // The screen takes the diagnosis date from the field's tag, so setting the tag skips the
        // date picker.
        add.diagnosisDateEditText.tag = day
        add.findViewById<View>(R.id.save_button).performClick()
        waitFor("the new disease") { add.isFinishing }
        val saved = records("diseases")[0].asJsonObject
        // The date is sent in ISO form with microseconds and Z. A missing resolution date is sent
        // as JSON null.
        assertEquals("2021-04-09T08:15:00.000000Z", saved["diagnosis_date"].asString)
        assertTrue(saved["resolution_date"].isJsonNull)

        val list = start(DiseasesActivity::class.java)
        waitFor("the list") { list.findViewById<ListView>(R.id.listview).count == 1 }
        list.findViewById<ListView>(R.id.listview).performItemClick(null, 0, 0)
        val detail = start(DiseaseActivity::class.java) { putExtras(nextStarted(list).extras!!) }
        waitFor("the loaded disease") { detail.disease != null }
        // The date read back from the server equals the one set, so the time survives to the
        // minute.
        assertEquals(day, detail.disease!!.diagnosisDate)
        // The field shows day/month/year without zero padding, after some leading text.
        assertTrue(detail.diagnosisDateEditText.text.toString().endsWith(" 9/4/2021"))

        // Deletion is confirmed by calling the dialog callback directly.
        detail.onDeleteConfirmed(android.app.AlertDialog.Builder(detail).create(), 0)
        waitFor("the delete") { detail.isFinishing }
        assertEquals(0, records("diseases").size())
    }

    @Test
    fun medicationNeedsNameAndPosologyThenIsSavedAndEdited() {
        val add = start(MedicationActivity::class.java)
        text(add, R.id.name, "Ibuprofen")
        add.findViewById<View>(R.id.save_button).performClick()
        // With a name but no posology, only the posology field is flagged.
        assertTrue(add.findViewById<TextInputLayout>(R.id.posology_input).isErrorEnabled)
        assertFalse(add.findViewById<TextInputLayout>(R.id.name_input).isErrorEnabled)
        text(add, R.id.posology, "Every 8 hours")
        add.findViewById<View>(R.id.save_button).performClick()
        waitFor("the new medication") { add.isFinishing }

        val list = start(MedicationsActivity::class.java)
        waitFor("the list") { list.findViewById<ListView>(R.id.listview).count == 1 }
        list.findViewById<ListView>(R.id.listview).performItemClick(null, 0, 0)
        val edit = start(MedicationActivity::class.java) { putExtras(nextStarted(list).extras!!) }
        waitFor("the loaded medication") { edit.medication != null }
        edit.findViewById<View>(R.id.edit_button).performClick()
        text(edit, R.id.posology, "Every 12 hours")
        edit.findViewById<View>(R.id.save_button).performClick()
        waitFor("the update") { edit.isFinishing }
        assertEquals("Every 12 hours", records("medications")[0].asJsonObject["posology"].asString)

        edit.onDeleteConfirmed(android.app.AlertDialog.Builder(edit).create(), 0)
        // Waits on the server's records rather than on the screen finishing.
        waitFor("the delete") { records("medications").size() == 0 }
    }

    @Test
    fun reportIsListedAndDownloadedAsPdf() {
        val reports = start(ReportsActivity::class.java)
        val list = reports.findViewById<ListView>(R.id.listview)
        // The servers hold two reports for this customer.
        waitFor("the reports") { list.count == 2 }
        // getView builds a row outside the ListView's own layout, so its icon can be clicked
        // without drawing the list.
        val row = list.adapter.getView(0, null, list)
        row.findViewById<View>(R.id.report_download_icon).performClick()
        // peekNextStartedActivity leaves the intent in place; the PDF viewer is started with
        // ACTION_VIEW.
        waitFor("the PDF viewer") { shadowOf(reports).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        // The saved file name joins the report prefix string, a name part and the date digits in
        // day_month_year order.
        val file = File(reports.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS),
            reports.getString(R.string.norrorex_report_file_name) + "_Customer_05_03_2024.pdf")
        // The file starts with the PDF header, so the download wrote the document itself.
        assertTrue(file.readText().startsWith("%PDF-"))
        // The second report shows no download icon.
        assertEquals(View.GONE, list.adapter.getView(1, null, list).findViewById<View>(R.id.report_download_icon).visibility)
    }

    @Test
    fun prescriptionIsListedAndDownloadedAsPdf() {
        val screen = start(PrescriptionsListActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.prescriptions_list)
        waitFor("the prescriptions") { list.adapter!!.itemCount == 2 }
        // Measuring and laying out by hand makes the RecyclerView create the view holders that
        // findViewHolderForAdapterPosition needs.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor("the PDF viewer") { shadowOf(screen).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        // Prescriptions are saved under a REC_ prefix with a name and date part.
        val file = File(screen.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "REC_Laura Gomez_05_03_2024.pdf")
        assertTrue(file.readText().startsWith("%PDF-"))
    }
}
