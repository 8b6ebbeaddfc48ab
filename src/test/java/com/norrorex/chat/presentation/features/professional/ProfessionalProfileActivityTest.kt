/*
 * Opens ProfessionalProfileActivity for a known professional hash and checks the name and
 * speciality loaded from the server, then opens it for an unknown hash and waits until the
 * activity is finishing.
 */
package com.norrorex.chat.presentation.features.professional

import android.content.Intent
import android.widget.TextView
import com.norrorex.chat.ChatTestSupport.app
import com.norrorex.chat.ChatTestSupport.startSignedIn
import com.norrorex.chat.ChatTestSupport.waitFor
import com.norrorex.chat.R
import com.norrorex.testing.StubServers
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfessionalProfileActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = StubServers()
    }

    /**
     * Builds and sets up the profile screen with the hash under EXTRA_HASH.
     */
    private fun open(hash: String) = Robolectric.buildActivity(
        ProfessionalProfileActivity::class.java,
        Intent(app, ProfessionalProfileActivity::class.java).putExtra(ProfessionalProfileActivity.EXTRA_HASH, hash)
    ).setup().get()

    @Test
    fun profileShowsTheProfessionalAndClosesForAnUnknownOne() {
        // The class has no setup step, so the reset and sign-in happen here.
        servers.control("reset")
        startSignedIn(servers)
        val profile = open("pro-ped-1")
        waitFor { profile.findViewById<TextView>(R.id.professional_name).text.isNotEmpty() }
        assertEquals("Marcos Ruiz", profile.findViewById<TextView>(R.id.professional_name).text)
        assertEquals("Paediatrics", profile.findViewById<TextView>(R.id.professional_speciality).text)

        // For this hash the test only waits until the screen is finishing and checks no fields.
        val unknown = open("nobody")
        waitFor { unknown.isFinishing }
    }
}
