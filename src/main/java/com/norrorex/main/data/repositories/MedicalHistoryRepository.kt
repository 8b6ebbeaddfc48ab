/*
 * Wraps the ChatNorrorexApi calls for a user's allergies, diseases, medications, reports and
 * prescriptions, and turns each HTTP response into app models, booleans or raw bodies. Each public
 * method is a suspend function that catches any Throwable and reports failure as null or false, so
 * callers cannot tell a network error from a non-success status or a parse error. List fetches
 * copy response items field by field into models and pass timestamp strings through one of two
 * private helpers that cut them down to yyyy-MM-dd text. The class keeps no state beyond the
 * injected API, and no call needs another to run first.
 */
package com.norrorex.main.data.repositories

import com.norrorex.main.data.network.api.ChatNorrorexApi
import com.norrorex.main.features.profile.medical_history.AllergiesModel
import com.norrorex.main.features.profile.medical_history.AllergyRequestsDTO
import com.norrorex.main.features.profile.medical_history.DiseasesModel
import com.norrorex.main.features.profile.medical_history.DiseasesRequestsDTO
import com.norrorex.main.features.profile.medical_history.MedicationsModel
import com.norrorex.main.features.profile.medical_history.MedicationsRequestsDTO
import com.norrorex.main.features.profile.medical_history.prescriptions.PrescriptionModel
import com.norrorex.main.features.profile.medical_history.reports.ReportModel

import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.ResponseBody

/**
 * Marked for injection as a single shared instance, so every caller goes through the same API
 * client.
 */
@Singleton
class MedicalHistoryRepository @Inject constructor(private val chatNorrorexApi: ChatNorrorexApi) {

    suspend fun getAllergies(): List<AllergiesModel>? {

        return try {
            val response = chatNorrorexApi.getAllergies()
            if (response.isSuccessful) {
                // A null body or null data list gives null, not an empty list. createdAt and
                // updatedAt are always converted, while deletedAt is converted only when present.
                // If convertDate throws on one malformed timestamp, the catch below turns the
                // whole result into null instead of skipping that item.
                val data = response.body()?.data?.map {
                    AllergiesModel(
                        id = it.id,
                        description = it.description,
                        name = it.name,
                        severity = it.severity,
                        customerHash = it.customerHash,
                        createdAt = convertDate(it.createdAt),
                        updatedAt = convertDate(it.updatedAt),
                        deletedAt = it.deletedAt?.let { date -> convertDate(date) }
                    )
                }
                return data
            } else {
                null
            }
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Returns true only for a successful status; the response body is not read.
     */
    suspend fun newAllergy(allergy: AllergyRequestsDTO): Boolean {

        return try {
            val response = chatNorrorexApi.newAllergy(allergy)
            response.isSuccessful
        } catch (e: Throwable) {
            false
        }
    }

    suspend fun editAllergy(allergy: AllergyRequestsDTO): Boolean {

        return try {
            // The DTO's own id is used both as the path key and inside the body, so the DTO must
            // carry the id of an existing record.
            val response = chatNorrorexApi.putAllergy(allergy.id, allergy)
            response.isSuccessful
        } catch (e: Throwable) {
            false
        }
    }

    suspend fun deleteAllergy(id: String): Boolean {

        return try {
            // The result is the status alone; an id that matches nothing gives whatever the
            // server's status says.
            val response = chatNorrorexApi.deleteAllergy(id)
            response.isSuccessful
        } catch (e: Throwable) {
            false
        }
    }

    suspend fun getDiseases(): List<DiseasesModel>? {
        return try {
            val response = chatNorrorexApi.getDiseases()
            if (response.isSuccessful) {
                val data = response.body()?.data?.map {
                    // Unlike allergies, both the diagnosis and resolution dates are optional and
                    // stay null when absent.
                    DiseasesModel(
                        id = it.id,
                        description = it.description,
                        name = it.name,
                        customerHash = it.customerHash,
                        diagnosisDate = it.diagnosisDate?.let { date -> convertDate(date) },
                        resolutionDate = it.resolutionDate?.let { date -> convertDate(date) },
                        createdAt = convertDate(it.createdAt),
                        updatedAt = convertDate(it.updatedAt),
                        deletedAt = it.deletedAt?.let { date -> convertDate(date) }
                    )
                }
                return data
            } else {
                null
            }
        } catch (e: Throwable) {
            null
        }
    }

    suspend fun newDisease(disease: DiseasesRequestsDTO): Boolean {
        return try {
            // Follows the same create pattern as newAllergy, with success meaning only a
            // successful status.
            val response = chatNorrorexApi.newDisease(disease)
            response.isSuccessful
        } catch (e: Throwable) {
            false
        }
    }

    suspend fun editDisease(disease: DiseasesRequestsDTO): Boolean {

        return try {
            val response = chatNorrorexApi.putDisease(disease.id, disease)
            response.isSuccessful
        } catch (e: Throwable) {
            false
        }
    }

    suspend fun deleteDisease(id: String): Boolean {

        return try {
            val response = chatNorrorexApi.deleteDisease(id)
            response.isSuccessful
        } catch (e: Throwable) {
            false
        }
    }

    suspend fun getMedications(): List<MedicationsModel>? {

        return try {
            val response = chatNorrorexApi.getMedications()
            if (response.isSuccessful) {
                // Posology is copied through unchanged; only the three timestamps are reformatted.
                val data = response.body()?.data?.map {
                    MedicationsModel(
                        id = it.id,
                        description = it.description,
                        posology = it.posology,
                        name = it.name,
                        customerHash = it.customerHash,
                        createdAt = convertDate(it.createdAt),
                        updatedAt = convertDate(it.updatedAt),
                        deletedAt = it.deletedAt?.let { date -> convertDate(date) }
                    )
                }
                return data
            } else {
                null
            }
        } catch (e: Throwable) {
            null
        }
    }

    suspend fun newMedication(medication: MedicationsRequestsDTO): Boolean {

        return try {
            val response = chatNorrorexApi.newMedication(medication)
            response.isSuccessful
        } catch (e: Throwable) {
            false
        }
    }

    suspend fun editMedication(medication: MedicationsRequestsDTO): Boolean {

        return try {
            val response = chatNorrorexApi.putMedication(medication.id, medication)
            response.isSuccessful
        } catch (e: Throwable) {
            false
        }
    }

    suspend fun deleteMedication(id: String): Boolean {

        return try {
            val response = chatNorrorexApi.deleteMedication(id)
            response.isSuccessful
        } catch (e: Throwable) {
            false
        }
    }

    suspend fun getReports(): List<ReportModel>? {
        return try {
            val response = chatNorrorexApi.getReports()
            if (response.isSuccessful) {
                // Reports use toDataFormat rather than convertDate, because their timestamps
                // arrive in a different shape. The report name comes from the nested customer
                // rather than from the report itself.
                return response.body()?.data?.map {
                    ReportModel(
                        uuid = it.uuid,
                        name = it.customer.name,
                        data = it.createdAt.toDataFormat(),
                        professional = it.professional.name,
                    )
                }
            } else {
                null
            }
        } catch (e: Throwable) {
            null
        }
    }

    suspend fun getPrescriptions(): List<PrescriptionModel>? {
        return try {
            val response = chatNorrorexApi.getPrescriptions()
            if (response.isSuccessful) {
                // The title is the first active substance; an empty list makes first() throw, and
                // the catch turns the whole prescription list into null.
                return response.body()?.data?.map {
                    PrescriptionModel(
                        uuid = it.uuid,
                        data = it.prescribedAt.toDataFormat(),
                        title = it.activeSubstances.first(),
                        professional = it.professional.name,
                    )
                }
            } else {
                null
            }
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Hands back the raw body without reading it, so the caller reads the content and is
     * responsible for closing it.
     */
    suspend fun downloadReport(uuid: String): ResponseBody? {

        return try {
            val response = chatNorrorexApi.downloadReport(uuid)
            if (response.isSuccessful) {
                return response.body()
            } else {
                null
            }
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Same flow as downloadReport; a successful status with no body also gives null.
     */
    suspend fun downloadPrescription(uuid: String): ResponseBody? {

        return try {
            val response = chatNorrorexApi.downloadPrescription(uuid)
            if (response.isSuccessful) {
                return response.body()
            } else {
                null
            }
        } catch (e: Throwable) {
            null
        }
    }


    /**
     * Reads a timestamp with six fractional digits and a literal trailing Z, then keeps only the
     * calendar date. Because Z is matched as plain text, no zone conversion takes place: parsing
     * and formatting both use the device default zone, so the date part stays the same as in the
     * input. New formatter instances are built on each call, since SimpleDateFormat instances are
     * not safe to share across threads.
     */
    @Throws(ParseException::class)
    private fun convertDate(inputDate: String): String {
        val inputFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.getDefault())
        val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        return inputFormat.parse(inputDate)?.let { date ->
            outputFormat.format(date)
        } ?: ""
    }

    /**
     * Expects a timestamp with no fraction and a numeric offset in +HHMM form, such as +0100. A
     * colon in the offset or a literal Z suffix makes parse throw, and the calling fetch then
     * returns null. The date is kept in the offset given, not moved to the device zone.
     */
    private fun String.toDataFormat(): String {
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        return OffsetDateTime.parse(this, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ"))
            .format(formatter)
    }
}
