/*
 * Covers WelcomeActivity for invited customers and the first onboarding step. Each test clears the
 * Repository and logs in a phone whose last three digits are random. The first test opens the
 * welcome screen with an invite and checks that it leads to the onboarding with the professional's
 * hash. The second completes the personal step, consumes a professional code, and checks that the
 * welcome screen opens the main screen and a chat room with the professional. The last checks the
 * profile PUT that the personal step sends.
 */
package com.norrorex.main.activities

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.chat.AppointmentRepository2
import app.chat.AppointmentService
import app.chat.Mapper
import app.chat.ProfessionalListViewModel
import app.chat.RefreshProfessionalsAction
import app.chat.SdkModule
import com.norrorex.chat.presentation.features.chat.ChatActivity
import com.norrorex.main.R
import com.norrorex.main.data.Repository
import com.norrorex.main.fragments.onboarding.ContactInformationFragment
import com.norrorex.main.features.login.startedBy
import com.norrorex.main.net.mediquoapi.InviteData
import com.norrorex.main.net.mediquoapi.InviteResponse
import com.norrorex.main.views.NorrorexInputText
import com.norrorex.testing.StubServers
import com.norrorex.testing.awaitMain
import com.norrorex.testing.loginThroughTheApp
import kotlinx.coroutines.runBlocking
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

/** A6 and A7: the welcome of an invited user, then the onboarding steps that fill the profile. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    companion object {
        @get:ClassRule @JvmStatic val servers = StubServers()
    }

    /**
     * Drawn for each test instance, between 611000100 and 611000999, and reused when a test logs
     * in again.
     */
    private val phone = "611000${(100..999).random()}"

    @Before
    fun newCustomer() {
        Repository.getInstance().clear()
        servers.loginThroughTheApp(phone)
    }

    @Test
    fun theWelcomeOfAnInvitedNewCustomerLeadsToTheOnboardingWithTheProfessional() {
        // The invite carries only a name and a hash; the hash is what the onboarding receives.
        val invite = InviteData(InviteData.ProfessionalModel("Pablo Ortega", null, null, "pro-derm-1"))
        val welcome = Robolectric.buildActivity(
            WelcomeActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), WelcomeActivity::class.java).putExtra(EXTRA_INVITE, invite)
        ).setup().get()

        welcome.findViewById<android.view.View>(R.id.welcome_button).performClick()

        // Read without waiting, so the welcome button must start the onboarding at once.
        val next = shadowOf(welcome).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, next.component?.className)
        assertEquals("pro-derm-1", next.getStringExtra(INVITE_HASH))
        // FROM_WELCOME marks the onboarding as entered from the welcome screen.
        assertTrue(next.getBooleanExtra(FROM_WELCOME, false))
    }

    @Test
    fun theWelcomeOfAnInvitedCustomerWhoseOnboardingIsDoneOpensTheRoomWithTheProfessional() {
        // Completes the personal step first, so this customer's onboarding is done before the
        // welcome opens.
        fillThePersonalStep()
        servers.loginThroughTheApp(phone)
        var answer: InviteResponse? = null
        // The callback stores the invite response; the awaitMain below waits until it carries data
        // and passes that data in the welcome intent.
        Repository.getInstance().consumeProfessionalCode("GP1", "web") { _, _, response -> answer = response as InviteResponse? }
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java,
            Intent(app, WelcomeActivity::class.java).putExtra(EXTRA_INVITE, awaitMain { answer?.data })).setup().get()

        welcome.findViewById<android.view.View>(R.id.welcome_button).performClick()

        // startedBy maps each started activity's class name to its intent, which is used below to
        // open the chat room.
        val started = startedBy(welcome)
        assertTrue(MainActivity::class.java.name in started)
        // The professional repository is cast to AppointmentService to build the list's view model
        // as the main screen does.
        val service = SdkModule.professionalRepository.value as AppointmentService
        runBlocking { // the professionals, as the main screen's list loads them
            // runBlocking runs the refresh to completion, so the professionals are loaded before
            // the room opens.
            RefreshProfessionalsAction(ProfessionalListViewModel(service, AppointmentRepository2(SdkModule.doctorsClient, Mapper.INSTANCE)))(this)
        }
        val room = Robolectric.buildActivity(ChatActivity::class.java, started[ChatActivity::class.java.name]).setup()
        // The room must stay open with the professional from the invite.
        assertFalse(room.get().isFinishing)
        assertEquals("Laura Gomez", room.get().professional?.name)
        // The room is taken through pause, stop and destroy once its checks are done.
        room.pause().stop().destroy()
    }

    /** The onboarding's first step, filled and sent: the customer's onboarding is done. */
    private fun fillThePersonalStep() {
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        // The name input exists only once the first step's fragment is attached, so it is awaited.
        awaitMain { onboarding.findViewById<NorrorexInputText>(R.id.name_input) }
        onboarding.findViewById<NorrorexInputText>(R.id.name_input).setValue("Lucia")
        onboarding.findViewById<NorrorexInputText>(R.id.surname_input).setValue("Martin")
        onboarding.findViewById<NorrorexInputText>(R.id.birthdate_input).setValue("1990-04-02")

        onboarding.findViewById<android.view.View>(R.id.continue_button).performClick()

        // The contact fragment appears only after the step has been sent, so its presence marks
        // the step as done.
        awaitMain { onboarding.supportFragmentManager.fragments.firstOrNull { it is ContactInformationFragment } }
    }

    @Test
    fun thePersonalStepSendsTheProfileAndMovesOnToTheContactStep() {
        fillThePersonalStep()
        // The last request to the profile path is the one the personal step sent.
        val put = servers.requests("api.telehealth.example", "/api/v2/profile").last()
        assertEquals("Lucia", put.body?.asJsonObject?.get("name")?.asString)
        // The name is checked in the Repository's customer as well as in the request.
        assertEquals("Lucia", Repository.getInstance().customer.name)
    }
}
