/*
 * Declares suspend Retrofit endpoints for the patient profile, medical history, reports,
 * prescriptions and benefit data. Each method carries the Authorization marker that the OkHttp
 * interceptor replaces with the stored token. Each returns a Response, so callers check the status
 * code themselves. Paths use different prefixes (profile/, api/, omni/), which means the base URL
 * must be the host root. Allergies, diseases and medications share one pattern: GET the list, POST
 * a new entry, PUT by id to edit, and DELETE by id.
 */
package com.norrorex.main.data.network.api

import com.norrorex.main.data.entities.EpharmaMovementsResponse
import com.norrorex.main.data.entities.OmniCardResponseData
import com.norrorex.main.data.entities.ProfileDataRemoteModel
import com.norrorex.main.data.newcustomer.CustomerRequest
import com.norrorex.main.features.profile.medical_history.AllergiesDataRemoteModel
import com.norrorex.main.features.profile.medical_history.AllergyRequestsDTO
import com.norrorex.main.features.profile.medical_history.DiseasesDataRemoteModel
import com.norrorex.main.features.profile.medical_history.DiseasesRequestsDTO
import com.norrorex.main.features.profile.medical_history.MedicationsDataRemoteModel
import com.norrorex.main.features.profile.medical_history.MedicationsRequestsDTO
import com.norrorex.main.features.profile.medical_history.PrescriptionsDataRemoteModel
import com.norrorex.main.features.profile.medical_history.ReportsDataRemoteModel
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ChatNorrorexApi {

	@Headers("Authorization: true")
	@GET("profile/v1/patients")
	suspend fun getProfileData(): Response<ProfileDataRemoteModel>

	/**
	 * Response<Void> means only the status matters and no body is parsed.
	 */
	@Headers("Authorization: true")
	@PUT("profile/v1/patients")
	suspend fun putProfileData(@Body profileData: CustomerRequest): Response<Void>


	/**
	 * Each list read returns the whole collection model and takes no paging parameter.
	 */
	@Headers("Authorization: true")
	@GET("api/v1/customers/medical-history/allergies")
	suspend fun getAllergies(): Response<AllergiesDataRemoteModel>

	@Headers("Authorization: true")
	@GET("api/v1/customers/medical-history/diseases")
	suspend fun getDiseases(): Response<DiseasesDataRemoteModel>

	@Headers("Authorization: true")
	@GET("api/v1/customers/medical-history/medications")
	suspend fun getMedications(): Response<MedicationsDataRemoteModel>

	/**
	 * Creation posts the same DTO type that the matching PUT sends, so both use one request shape.
	 */
	@Headers("Authorization: true")
	@POST("api/v1/customers/medical-history/allergies")
	suspend fun newAllergy(@Body allergy: AllergyRequestsDTO): Response<Void>

	@Headers("Authorization: true")
	@POST("api/v1/customers/medical-history/diseases")
	suspend fun newDisease(@Body disease: DiseasesRequestsDTO): Response<Void>

	@Headers("Authorization: true")
	@POST("api/v1/customers/medical-history/medications")
	suspend fun newMedication(@Body medication: MedicationsRequestsDTO): Response<Void>

	@DELETE("api/v1/customers/medical-history/allergies/{id}")
	@Headers("Authorization: true")
	suspend fun deleteAllergy(@Path("id") id: String): Response<Void>

	@DELETE("api/v1/customers/medical-history/diseases/{id}")
	@Headers("Authorization: true")
	suspend fun deleteDisease(@Path("id") id: String): Response<Void>

	@DELETE("api/v1/customers/medical-history/medications/{id}")
	@Headers("Authorization: true")
	suspend fun deleteMedication(@Path("id") id: String): Response<Void>

	/**
	 * Edits identify the record by its path id and send the full DTO as the body.
	 */
	@Headers("Authorization: true")
	@PUT("api/v1/customers/medical-history/allergies/{id}")
	suspend fun putAllergy(
		@Path("id") id: String,
		@Body allergy: AllergyRequestsDTO,
	): Response<Void>

	@Headers("Authorization: true")
	@PUT("api/v1/customers/medical-history/diseases/{id}")
	suspend fun putDisease(
		@Path("id") id: String,
		@Body disease: DiseasesRequestsDTO,
	): Response<Void>

	@Headers("Authorization: true")
	@PUT("api/v1/customers/medical-history/medications/{id}")
	suspend fun putMedication(
		@Path("id") id: String,
		@Body medication: MedicationsRequestsDTO,
	): Response<Void>

	@GET("api/v1/reports")
	@Headers("Authorization: true")
	suspend fun getReports(): Response<ReportsDataRemoteModel>

	@GET("api/v1/prescriptions")
	@Headers("Authorization: true")
	suspend fun getPrescriptions(): Response<PrescriptionsDataRemoteModel>

	@GET("omni/v1/webview")
	@Headers("Authorization: true")
	suspend fun getOmniWebViewUrl(): Response<OmniCardResponseData>

	@GET("profile/v1/benefits/epharma/movements")
	@Headers("Authorization: true")
	suspend fun getEpharmaMovements(): Response<EpharmaMovementsResponse>

	@Headers("Authorization: true")
	@GET("api/v1/reports/{report_id}/download")
	suspend fun downloadReport(@Path("report_id") reportId: String): Response<ResponseBody>

	@Headers("Authorization: true")
	@GET("api/v1/prescriptions/{prescription_id}/download")
	suspend fun downloadPrescription(@Path("prescription_id") prescriptionId: String): Response<ResponseBody>
}
