/*
 * Opens the medical history reports from the profile tab and taps the first report. It then
 * follows the download to the PDF written in the app's external downloads folder, and to the
 * chooser intent the main activity started. The chooser's inner intent must view that file as
 * application/pdf through the app's file provider, with read permission granted. A back press then
 * returns to the medical history list, where the prescriptions entry must show its items.
 */
package com.norrorex.main.features.profile.medical_history

import android.content.Intent
import android.os.Environment
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.norrorex.main.features.profile.openProfileTab
import com.norrorex.main.features.profile.signInForProfile
import com.norrorex.main.features.profile.startedFrom
import com.norrorex.main.features.profile.waitFor
import com.norrorex.main.features.profile.tapText
import com.norrorex.main.features.profile.waitForText
import com.norrorex.testing.StubServers
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** P5: from the profile tab, a report is downloaded as a PDF and handed to a viewer; prescriptions are listed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class MedicalHistoryReportDownloadTest {

    companion object {
        @get:ClassRule @JvmStatic val servers = StubServers()
    }

    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun aReportIsSavedUnderTheAppsFilesAndOpenedThroughTheFileProvider() {
        servers.signInForProfile("600700833")
        val main = openProfileTab()
        compose.tapText("Account button medical history")
        compose.tapText("Medical history reports")
        compose.waitForText("Report date: 2024-03-05")
        // More than one node can carry the report's date text, so the first one is tapped.
        compose.onAllNodesWithText("Report date: 2024-03-05")[0].performClick()

        var dir: File? = null
        // getExternalFilesDir is read inside onActivity, on the main thread, and passed out
        // through the captured var.
        main.onActivity { dir = it.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) }
        // The expected file name joins the report name, the customer and the report's day with
        // underscores.
        val pdf = File(dir, "Report file name_Customer_2024-03-05.pdf")
        // The download finishes after the tap returns, so the file is polled until it has content;
        // waitForIdle lets pending UI work run between tries.
        waitFor("the report's PDF") { compose.waitForIdle(); pdf.length() > 0 }
        // Every PDF file begins with the characters %PDF.
        assertEquals("%PDF", pdf.readText().take(4))
        // single fails unless exactly one chooser was started from the main activity.
        val chooser = startedFrom(main).single { it.action == Intent.ACTION_CHOOSER }
        // getParcelableExtra without a class argument is deprecated on newer platform levels,
        // hence the suppression.
        @Suppress("DEPRECATION") val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("application/pdf", view.type)
        // The content URI names the file provider's authority and ends in the file name, so the
        // viewer reaches the file through the provider rather than by a file path.
        assertEquals(listOf("com.norrorex.main.mediquofileprovider", pdf.name), listOf(view.data!!.authority, view.data!!.lastPathSegment))
        // Masking keeps only the read-grant bit, so any other flags on the intent do not affect
        // the check.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)

        main.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.tapText("Medical history prescriptions")
        compose.waitForText("Paracetamol", substring = true)
    }
}
