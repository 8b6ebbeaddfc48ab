/*
 * Hosts the medical history section of the profile as a nested navigation graph: a hub screen
 * whose five buttons open sub-screens for allergies, diseases, medications, reports and
 * prescriptions. One view model instance backs every destination. Sub-screens read their lists
 * from its state and send add, edit, delete and download actions back to it. Pending downloads
 * come back out through that state, where this composable passes them to the caller's callbacks
 * and then asks the view model to reset them. The caller leaves the section through navigateBack,
 * while moves between sub-screens use a nav controller local to this composable.
 */
package com.norrorex.main.features.profile.medical_history

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.norrorex.main.R
import com.norrorex.main.features.profile.medical_history.allergies.ProfileAllergiesNavigation
import com.norrorex.main.features.profile.medical_history.illnesses.ProfileDiseasesNavigation
import com.norrorex.main.features.profile.medical_history.medications.ProfileMedicationsNavigation
import com.norrorex.main.features.profile.medical_history.prescriptions.ProfilePrescriptionsLayout
import com.norrorex.main.features.profile.medical_history.reports.ProfileReportsLayout
import com.norrorex.ui.composable.SimpleTopBar

/**
 * hiltViewModel() is called outside the NavHost, so it resolves against the caller's
 * ViewModelStoreOwner. As a result, the same instance serves every inner destination rather than
 * one per back stack entry.
 */
@Composable
fun ProfileMedicalHistoryNavigation(
    modifier: Modifier = Modifier,
    viewModel: MedicalHistoryViewModel = hiltViewModel(),
    onDownloadReportClicked: (file: DownloadReportModel) -> Unit = {},
    onDownloadPrescriptionClicked: (file: DownloadPrescriptionModel) -> Unit = {},
    navigateBack: () -> Unit = {},
) {
    // Remembered so the back stack survives recomposition. It is separate from any outer
    // controller, so the navigate and navigateUp calls below move only within this section.
    val medicalHistoryNavController = rememberNavController()
    // Hand any pending download to the caller, then clear it from the state
    viewModel.state.downloadReportModel?.let {
        onDownloadReportClicked(it)
        // The reset comes after the callback because, while the model stays non-null, every
        // recomposition would reach this block and hand the same file to the caller again.
        viewModel.resetDownloads()
    }
    viewModel.state.downloadPrescriptionModel?.let {
        onDownloadPrescriptionClicked(it)
        viewModel.resetDownloads()
    }
    // Route strings here must match exactly those passed to navigate below. The hub is the start
    // destination, so sub-screens open on top of it.
    NavHost(medicalHistoryNavController, startDestination = "medical_history") {
        composable("medical_history") {
            Scaffold(
                topBar = {
                    SimpleTopBar(title = stringResource(R.string.norrorex_medical_history_title),
                        onBackPressed = { navigateBack() })
                }
            ) {
                // Scaffold's content padding is added to the caller's modifier so the hub is not
                // drawn under the top bar. Each button pushes one sub-route on top of the hub.
                ProfileMedicalHistoryLayout(
                    modifier = modifier.padding(it),
                    onAllergiesButtonClick = {
                        medicalHistoryNavController.navigate("medical_history/allergies")
                    },
                    onIllnessButtonClick = {
                        medicalHistoryNavController.navigate("medical_history/diseases")
                    },
                    onMedicationButtonClick = {
                        medicalHistoryNavController.navigate("medical_history/medications")
                    },
                    onReportsButtonClick = {
                        medicalHistoryNavController.navigate("medical_history/reports")
                    },
                    onPrescriptionsButtonClick = {
                        medicalHistoryNavController.navigate("medical_history/prescriptions")
                    }
                )
            }
        }
        // Unlike reports and prescriptions, this screen, like diseases and medications, gets no
        // Scaffold here and is given the nested controller itself. Its list is read from view
        // model state on each composition, and changes go straight back to the view model.
        composable("medical_history/allergies") {
            ProfileAllergiesNavigation(
                modifier = modifier,
                navController = medicalHistoryNavController,
                allergies = viewModel.state.allergies,
                onNewAllergyButtonClick = { viewModel.newAllergy(it) },
                onEditAllergyButtonClick = { viewModel.editAllergy(it) },
                onDeleteAllergyButtonClick = { viewModel.deleteAllergy(it) },
            )
        }
        composable("medical_history/diseases") {
            ProfileDiseasesNavigation(
                modifier = modifier,
                navController = medicalHistoryNavController,
                diseases = viewModel.state.diseases,
                onNewDiseaseButtonClick = { viewModel.newDisease(it) },
                onEditDiseaseButtonClick = { viewModel.editDisease(it) },
                onDeleteDiseaseButtonClick = { viewModel.deleteDisease(it) },
            )
        }
        composable("medical_history/medications") {
            ProfileMedicationsNavigation(
                modifier = modifier,
                navController = medicalHistoryNavController,
                medications = viewModel.state.medications,
                onNewMedicationButtonClick = { viewModel.newMedication(it) },
                onEditMedicationButtonClick = { viewModel.editMedication(it) },
                onDeleteMedicationButtonClick = { viewModel.deleteMedication(it) },
            )
        }
        // Back calls navigateUp on the nested controller, returning to the hub rather than leaving
        // the section as the hub's back button does.
        composable("medical_history/reports") {
            Scaffold(
                topBar = {
                    SimpleTopBar(title = stringResource(R.string.norrorex_medical_history_reports),
                        onBackPressed = { medicalHistoryNavController.navigateUp() })
                }
            ) {
                // A tap only calls downloadReport. The file reaches onDownloadReportClicked only
                // if a model appears in state.downloadReportModel, which is checked at the top of
                // this composable.
                ProfileReportsLayout(
                    modifier = modifier.padding(it),
                    model = viewModel.state.reports,
                    onDownloadReportButtonClick = {
                        viewModel.downloadReport(it)
                    }
                )
            }
        }
        composable("medical_history/prescriptions") {
            Scaffold(
                topBar = {
                    SimpleTopBar(title = stringResource(R.string.norrorex_medical_history_prescriptions),
                        onBackPressed = { medicalHistoryNavController.navigateUp() })
                }
            ) {
                // Same flow as reports, using state.prescriptions and the prescription download
                // model and callback.
                ProfilePrescriptionsLayout(
                    modifier = modifier.padding(it),
                    model = viewModel.state.prescriptions,
                    onDownloadPrescriptionButtonClick = {
                        viewModel.downloadPrescription(it)
                    }
                )
            }
        }
    }
}
