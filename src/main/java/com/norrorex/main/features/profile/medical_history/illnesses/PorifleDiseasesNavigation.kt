/*
 * Runs a nested two-screen flow for a profile's diseases: a list screen and one form screen shared
 * by add and edit. The list's callbacks store the chosen disease, or null for a new one, in
 * remembered state and then open the form route. The form reads that same state to pick its title
 * and prefill its fields. Each form action forwards to the caller's callback, clears the state and
 * returns to the list.
 */
package com.norrorex.main.features.profile.medical_history.illnesses

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import com.norrorex.main.R as MedicalHistoryR
import com.norrorex.main.features.profile.medical_history.DiseasesModel
import com.norrorex.ui.composable.SimpleTopBar

/**
 * The caller supplies the list, and this composable only shows it; saving, editing and deleting
 * are handed to the three callbacks, which default to doing nothing, so the screens still navigate
 * when a callback is left out.
 */
@Composable
fun ProfileDiseasesNavigation(
    modifier: Modifier = Modifier,
    navController: NavController,
    diseases: List<DiseasesModel>,
    onNewDiseaseButtonClick: (DiseasesModel) -> Unit = {},
    onEditDiseaseButtonClick: (DiseasesModel) -> Unit = {},
    onDeleteDiseaseButtonClick: (String?) -> Unit = {},
) {
    // This separate controller keeps the list and form routes out of the outer graph; calling
    // navigateUp on it only returns from the form to the list.
    val diseaseNavController = rememberNavController()
    // Disease being edited; null when a new one is being added
    val disease = remember { mutableStateOf<DiseasesModel?>(null) }
    NavHost(navController = diseaseNavController, startDestination = "diseases") {
        // The back arrow here uses the outer controller, so it leaves the whole flow rather than
        // popping this inner stack.
        composable("diseases") {
            Scaffold(
                topBar = {
                    SimpleTopBar(
                        title = stringResource(MedicalHistoryR.string.norrorex_medical_history_diseases),
                        onBackPressed = {
                            navController.navigateUp()
                        }
                    )
                },
            ) { paddingValues ->
                ProfileDiseasesLayout(
                    modifier = modifier.padding(paddingValues),
                    diseases = diseases,
                    onEditDiseaseButtonClick = {
                        disease.value = it
                        diseaseNavController.navigate("diseases/new_edit")
                    },
                    onAddNewDiseaseButtonClick = {
                        disease.value = null
                        diseaseNavController.navigate("diseases/new_edit")
                    }
                )
            }
        }
        // A null state, set by the add button, shows the add title; a disease set by the edit
        // button shows the edit title.
        composable("diseases/new_edit") {
            val title = if (disease.value == null) {
                stringResource(MedicalHistoryR.string.norrorex_medical_history_add_diseases_button)
            } else {
                stringResource(MedicalHistoryR.string.norrorex_medical_history_edit_diseases_button)
            }
            // Delete reads disease.value?.id before the state is reset, because clearing it first
            // would send null to the caller.
            Scaffold(
                topBar = {
                    SimpleTopBar(
                        title = title,
                        onBackPressed = {
                            diseaseNavController.navigateUp()
                        }
                    )
                },
            ) { paddingValues ->
                NewEditDiseaseLayout(
                    modifier = Modifier.padding(paddingValues),
                    disease = disease.value,
                    onNewDiseaseButtonClick = {
                        onNewDiseaseButtonClick(it)
                        disease.value = null
                        diseaseNavController.navigateUp()
                    },
                    onEditDiseaseButtonClick = {
                        onEditDiseaseButtonClick(it)
                        disease.value = null
                        diseaseNavController.navigateUp()
                    },
                    onDeleteDiseaseButtonClick = {
                        onDeleteDiseaseButtonClick(disease.value?.id)
                        disease.value = null
                        diseaseNavController.navigateUp()
                    }
                )
            }
        }
    }
}
