/*
 * Tests the medical history repository directly, built through the same DI module methods the app
 * uses, against the stub server. repository signs the given phone in, builds the HTTP client and
 * API from ApiModule, and hands the API to RepositoryModule, so each test gets its own customer.
 * One test checks that values come back as the server wrote them while the device zone is far from
 * UTC. The other checks that refused calls return false or null and leave the stored data
 * unchanged.
 */
package com.norrorex.main.features.profile.medical_history

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.norrorex.main.core.di.ApiModule
import com.norrorex.main.core.di.RepositoryModule
import com.norrorex.main.data.repositories.MedicalHistoryRepository
import com.norrorex.main.features.profile.signInForProfile
import com.norrorex.testing.StubServers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.TimeZone

/** The rules the medical history rests on, through the repository as the app's modules build it. */
@RunWith(RobolectricTestRunner::class)
class MedicalHistoryRulesTest {

    companion object {
        @get:ClassRule @JvmStatic val servers = StubServers()
    }

    private fun repository(phone: String): MedicalHistoryRepository {
        // The sign-in runs first, so the repository's calls are made for this phone's customer.
        servers.signInForProfile(phone)
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The providers are chained in dependency order: the logging interceptor and the
        // preferences helper go into the client, and the client goes into the API.
        val api = ApiModule().run { provideChatNorrorexApi(provideOkHttpClient(provideLoggingInterceptor(), context, provideGlobalPreferencesHelper(context))) }
        return RepositoryModule().providesMedicalHistoryRepository(api)
    }

    @Test
    fun itemsComeBackWithTheirSeverityAndTheDaysTheServerWrote() = runBlocking {
        val repository = repository("600700834")
        val zone = TimeZone.getDefault()
        // Far east of UTC: a conversion to the device's zone would move each day forward.
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Auckland"))
        try {
            // Severity is sent as the string "4" and must come back as the same string.
            assertTrue(repository.newAllergy(AllergyRequestsDTO(null, "", "Nuts", "4")))
            assertEquals("4", repository.getAllergies()!!.single().severity)
            // A diagnosis at 23:30 is the time a zone conversion would most easily push into the
            // next day; the same day must come back, with no resolution date.
            assertTrue(repository.newDisease(DiseasesModel("", "Flu", null, "", "2024-03-05 23:30:00", null, "", "", null).toDiseaseDTO()))
            val disease = repository.getDiseases()!!.single()
            assertEquals(listOf("2024-03-05", null), listOf(disease.diagnosisDate, disease.resolutionDate))
            // Reports and prescriptions are compared in the order the server lists them.
            assertEquals(listOf("2024-03-05", "2024-03-06"), repository.getReports()!!.map { it.data })
            assertEquals(listOf("2024-03-05" to "Paracetamol", "2024-03-06" to "Ibuprofen"),
                repository.getPrescriptions()!!.map { it.data to it.title })
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun aRefusedSaveIsReportedAsFailedAndChangesNothing() = runBlocking {
        val repository = repository("600700835")
        // A valid medication is stored first, so there is an item the refused calls must leave
        // untouched.
        assertTrue(repository.newMedication(MedicationsRequestsDTO(null, "", "Ibuprofen", "1 every 8 hours")))
        val id = repository.getMedications()!!.single().id
        // A medication with an empty name is refused, so newMedication returns false.
        assertFalse(repository.newMedication(MedicationsRequestsDTO(null, "", "", "1 a day")))
        // Appending "0" gives an id the server does not hold, so the edit is refused.
        assertFalse(repository.editMedication(MedicationsRequestsDTO(null, id + "0", "Aspirin", "1 a day")))
        // Deleting an allergy by a medication's id is refused as well.
        assertFalse(repository.deleteAllergy(id))
        // The server still holds only the first medication, with its name unchanged.
        assertEquals(listOf("Ibuprofen"), storedItems("600700835", "medications").map { it.asJsonObject["name"].asString })
        // An unknown report id gives null rather than a file.
        assertEquals(null, repository.downloadReport("no-such-report"))
    }
}
