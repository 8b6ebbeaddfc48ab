/*
 * Shows a profile's medications as a nested two-screen flow: a list screen and one shared add/edit
 * screen. A local nav controller moves between the two screens, and the outer controller is used
 * only to leave the list. The medication picked for editing is kept in state that both screens
 * share, and null there means add mode. Each save or delete from the edit screen goes to the
 * caller's callback, then clears that state and returns to the list.
 */
package com.norrorex.main.features.profile.medical_history.medications

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.norrorex.main.R
import com.norrorex.main.features.profile.medical_history.MedicationsModel
import com.norrorex.main.features.profile.medical_history.MedicationsRequestsDTO
import com.norrorex.ui.composable.SimpleTopBar

/**
 * The list comes from the caller and is never changed here; changes go out only through the three
 * callbacks, which do nothing by default.
 */
@Composable
internal fun ProfileMedicationsNavigation(
    modifier: Modifier = Modifier,
    navController: NavController,
    medications: List<MedicationsModel>,
    onNewMedicationButtonClick: (data: MedicationsRequestsDTO) -> Unit = {},
    onEditMedicationButtonClick: (data: MedicationsRequestsDTO) -> Unit = {},
    onDeleteMedicationButtonClick: (data: String?) -> Unit = {},
) {
    // This controller belongs to this composable, so Back on the edit screen returns to the list
    // instead of leaving the whole medications section.
    val medicationsNavController = rememberNavController()
    // The edit route carries no argument, so this must be set before navigating: adding sets it to
    // null, which stops an earlier edit from showing up in the add form.
    var medication: MedicationsModel? by remember { mutableStateOf(null) }

    NavHost(navController = medicationsNavController, startDestination = "medications") {
        composable("medications") {
            Scaffold(
                topBar = {
                    SimpleTopBar(
                        title = stringResource(R.string.norrorex_medical_history_medications),
                        onBackPressed = { navController.navigateUp() }
                    )
                },
            ) { paddingValues ->
                ProfileMedicationsLayout(
                    modifier = modifier.padding(paddingValues),
                    onAddNewMedicationButtonClick = { medication = null; medicationsNavController.navigate("medications/new_edit") },
                    onEditMedicationButtonClick = {
                        medication = it
                        medicationsNavController.navigate("medications/new_edit")
                    },
                    medications = medications
                )
            }
        }
        // This route string must match both navigate calls exactly, or navigation fails.
        composable("medications/new_edit") {
            val title = if (medication == null) stringResource(R.string.norrorex_medical_history_add_medication_button)
            else stringResource(R.string.norrorex_medical_history_edit_medication_button)
            // In the delete callback, medication?.id is read before medication is cleared;
            // reversing that order would always pass null.
            Scaffold(
                topBar = {
                    SimpleTopBar(title = title, onBackPressed = { medicationsNavController.navigateUp() })
                }
            ) { paddingValues ->
                NewEditMedicationLayout(
                    modifier = Modifier.padding(paddingValues),
                    medication = medication,
                    onNewMedicationButtonClick = {
                        onNewMedicationButtonClick(it)
                        medication = null
                        medicationsNavController.navigateUp()
                    },
                    onEditMedicationButtonClick = {
                        onEditMedicationButtonClick(it)
                        medication = null
                        medicationsNavController.navigateUp()
                    },
                    onDeleteMedicationButtonClick = {
                        onDeleteMedicationButtonClick(medication?.id)
                        medication = null
                        medicationsNavController.navigateUp()
                    }
                )
            }
        }
    }
}
