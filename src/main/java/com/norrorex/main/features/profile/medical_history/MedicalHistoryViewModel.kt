/*
 * Holds the medical-history screen's state and keeps it in step with MedicalHistoryRepository.
 * Construction starts five loads, and each one replaces a single field of UiState by copying the
 * current state. Create, edit and delete calls run on the IO dispatcher. When the repository
 * returns true, they launch the matching load again, so the list is re-fetched from the repository
 * rather than patched locally. Downloads put the returned body into state, and it stays there
 * until resetDownloads clears both download fields.
 */
package com.norrorex.main.features.profile.medical_history

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norrorex.main.data.repositories.MedicalHistoryRepository
import com.norrorex.main.features.profile.medical_history.prescriptions.PrescriptionLayoutModel
import com.norrorex.main.features.profile.medical_history.prescriptions.PrescriptionModel
import com.norrorex.main.features.profile.medical_history.reports.ReportLayoutModel
import com.norrorex.main.features.profile.medical_history.reports.ReportModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

@HiltViewModel
class MedicalHistoryViewModel @Inject constructor(
    private val medicalHistoryRepository: MedicalHistoryRepository
) : ViewModel() {

    /**
     * Compose snapshot state that only this ViewModel can assign; every change replaces the whole
     * UiState object, so readers see one consistent snapshot.
     */
    var state by mutableStateOf(UiState())
        private set

    /**
     * Reports and prescriptions start from their empty() layouts, and their loaders set loading to
     * false whether the repository returns a list or null.
     */
    data class UiState(
        val allergies: List<AllergiesModel> = listOf(),
        val diseases: List<DiseasesModel> = listOf(),
        val medications: List<MedicationsModel> = listOf(),
        val reports: ReportLayoutModel = ReportLayoutModel.empty(),
        val prescriptions: PrescriptionLayoutModel = PrescriptionLayoutModel.empty(),
        val downloadReportModel: DownloadReportModel? = null,
        val downloadPrescriptionModel: DownloadPrescriptionModel? = null,
    )

    /**
     * All five loads start at once and finish in any order. Each writes only its own field, via
     * copy of the current state, on the main thread, so no load overwrites another's field.
     */
    init {
        getAllergies()
        getDiseases()
        getMedications()
        getReports()
        getPrescriptions()
    }

    private fun getAllergies() {
        viewModelScope.launch {
            // A null result writes nothing, so allergies keep their previous value: the empty
            // default on first load, or the old list after a failed reload.
            medicalHistoryRepository.getAllergies()?.let { allergies ->
                state = state.copy(
                    allergies = allergies
                )
            }
        }
    }

    private fun getDiseases() {
        viewModelScope.launch {
            medicalHistoryRepository.getDiseases()?.let { diseases ->
                state = state.copy(
                    diseases = diseases
                )
            }

        }
    }

    private fun getMedications() {
        viewModelScope.launch {
            medicalHistoryRepository.getMedications()?.let { medications ->
                state = state.copy(
                    medications = medications
                )
            }

        }
    }

    private fun getReports() {
        viewModelScope.launch {
            medicalHistoryRepository.getReports()?.let { reports ->
                state = state.copy(
                    reports = ReportLayoutModel(
                        loading = false,
                        reports = reports
                    )
                )
            } ?: run {
                // A null result still ends loading and shows an empty list, so the reports section
                // doesn't stay in its initial layout after a failed fetch.
                state = state.copy(
                    reports = ReportLayoutModel(
                        loading = false,
                        reports = listOf()
                    )
                )
            }
        }
    }

    private fun getPrescriptions() {
        viewModelScope.launch {
            medicalHistoryRepository.getPrescriptions()?.let { prescriptions ->
                state = state.copy(
                    prescriptions = PrescriptionLayoutModel(
                        loading = false,
                        prescriptions = prescriptions
                    )
                )
            } ?: run {
                state = state.copy(
                    prescriptions = PrescriptionLayoutModel(
                        loading = false,
                        prescriptions = listOf()
                    )
                )
            }

        }
    }

    fun newAllergy(allergyRequestsDTO: AllergyRequestsDTO) {
        // The repository call runs on IO, but getAllergies starts its own coroutine in
        // viewModelScope, whose default dispatcher is the main one, so the reload writes state
        // from there.
        viewModelScope.launch(Dispatchers.IO) {
            if (medicalHistoryRepository.newAllergy(allergyRequestsDTO)) {
                getAllergies()
            }
        }
    }

    fun newDisease(diseasesModel: DiseasesModel) {
        viewModelScope.launch(Dispatchers.IO) {
            // The conversion to the repository's DTO happens inside the coroutine, so it runs on
            // the IO dispatcher.
            val disease = diseasesModel.toDiseaseDTO()
            if (medicalHistoryRepository.newDisease(disease)) {
                getDiseases()
            }
        }
    }

    fun newMedication(medicationsRequestsDTO: MedicationsRequestsDTO) {
        viewModelScope.launch(Dispatchers.IO) {
            if (medicalHistoryRepository.newMedication(medicationsRequestsDTO)) {
                getMedications()
            }
        }
    }

    /**
     * Edits follow the same pattern as creation: a true result triggers a full reload of that
     * list, and false leaves state untouched.
     */
    fun editAllergy(allergyRequestsDTO: AllergyRequestsDTO) {
        viewModelScope.launch(Dispatchers.IO) {
            if (medicalHistoryRepository.editAllergy(allergyRequestsDTO)) {
                getAllergies()
            }
        }
    }

    fun editDisease(diseasesModel: DiseasesModel) {
        viewModelScope.launch(Dispatchers.IO) {
            val disease = diseasesModel.toDiseaseDTO()
            if (medicalHistoryRepository.editDisease(disease)) {
                getDiseases()
            }
        }
    }

    fun editMedication(medicationsRequestsDTO: MedicationsRequestsDTO) {
        viewModelScope.launch(Dispatchers.IO) {
            if (medicalHistoryRepository.editMedication(medicationsRequestsDTO)) {
                getMedications()
            }
        }
    }

    fun deleteAllergy(id: String?) {
        // A null id returns at once and starts no coroutine, so the repository is only ever called
        // with a non-null id.
        id?.let {
            viewModelScope.launch(Dispatchers.IO) {
                if (medicalHistoryRepository.deleteAllergy(id)) {
                    getAllergies()
                }
            }
        }
    }

    fun deleteDisease(id: String?) {
        id?.let {
            viewModelScope.launch(Dispatchers.IO) {
                if (medicalHistoryRepository.deleteDisease(id)) {
                    getDiseases()
                }
            }
        }
    }

    fun deleteMedication(id: String?) {
        id?.let {
            viewModelScope.launch(Dispatchers.IO) {
                if (medicalHistoryRepository.deleteMedication(id)) {
                    getMedications()
                }
            }
        }
    }

    fun downloadReport(report: ReportModel) {
        viewModelScope.launch(Dispatchers.IO) {
            // Only a non-null body is stored, paired with the report it belongs to so the screen
            // can use its details; a null result leaves any earlier download in place.
            medicalHistoryRepository.downloadReport(report.uuid)?.let {
                state = state.copy(
                    downloadReportModel = DownloadReportModel(
                        responseBody = it,
                        report = report
                    )
                )
            }
        }
    }

    fun downloadPrescription(prescription: PrescriptionModel) {
        viewModelScope.launch(Dispatchers.IO) {
            // Both download fields can be set at once: if a report and then a prescription are
            // downloaded, both stay non-null until resetDownloads runs.
            medicalHistoryRepository.downloadPrescription(prescription.uuid)?.let {
                state = state.copy(
                    downloadPrescriptionModel = DownloadPrescriptionModel(
                        responseBody = it,
                        prescription = prescription
                    )
                )
            }
        }
    }

    /**
     * Clears both downloads in one copy, so the screen should call this once it has handled a
     * download; until then, the same model remains in state.
     */
    fun resetDownloads() {
        state = state.copy(
            downloadReportModel = null,
            downloadPrescriptionModel = null
        )
    }

}
