package com.norrorex.main.activities

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.norrorex.main.R
import com.norrorex.main.data.Repository
import com.norrorex.main.fragments.onboarding.ContactInformationFragment
import com.norrorex.main.net.mediquoapi.InviteData
import com.norrorex.main.views.NorrorexInputText
import com.norrorex.testing.StubServers
import com.norrorex.testing.awaitMain
import com.norrorex.testing.loginThroughTheApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A6 and A7: the welcome of an invited user, then the onboarding steps that fill the profile. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    companion object {
        @get:ClassRule @JvmStatic val servers = StubServers()
    }

    @Before
    fun newCustomer() {
        Repository.getInstance().clear()
        servers.loginThroughTheApp("611000${(100..999).random()}")
    }

    @Test
    fun theWelcomeOfAnInvitedNewCustomerLeadsToTheOnboardingWithTheProfessional() {
        val invite = InviteData(InviteData.ProfessionalModel("Pablo Ortega", null, null, "pro-derm-1"))
        val welcome = Robolectric.buildActivity(
            WelcomeActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), WelcomeActivity::class.java).putExtra(EXTRA_INVITE, invite)
        ).setup().get()

        welcome.findViewById<android.view.View>(R.id.welcome_button).performClick()

        val next = shadowOf(welcome).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, next.component?.className)
        assertEquals("pro-derm-1", next.getStringExtra(INVITE_HASH))
        assertTrue(next.getBooleanExtra(FROM_WELCOME, false))
    }

    @Test
    fun thePersonalStepSendsTheProfileAndMovesOnToTheContactStep() {
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        awaitMain { onboarding.findViewById<NorrorexInputText>(R.id.name_input) }
        onboarding.findViewById<NorrorexInputText>(R.id.name_input).setValue("Lucia")
        onboarding.findViewById<NorrorexInputText>(R.id.surname_input).setValue("Martin")
        onboarding.findViewById<NorrorexInputText>(R.id.birthdate_input).setValue("1990-04-02")

        onboarding.findViewById<android.view.View>(R.id.continue_button).performClick()

        awaitMain { onboarding.supportFragmentManager.fragments.firstOrNull { it is ContactInformationFragment } }
        val put = servers.requests("api.telehealth.example", "/api/v2/profile").single()
        assertEquals("Lucia", put.body?.asJsonObject?.get("name")?.asString)
        assertEquals("Lucia", Repository.getInstance().customer.name)
    }
}
