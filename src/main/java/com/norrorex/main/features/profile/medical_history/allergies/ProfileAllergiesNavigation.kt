/*
 * Nested navigation for the profile's allergy screens, with a list route and one form route for
 * both adding and editing. Both run in their own inner controller, separate from the outer
 * `navController` passed in. The list's back arrow leaves through the outer controller, while
 * every form action only pops the inner stack back to the list. The shared `allergy` state carries
 * the chosen item from list to form, and each form action calls the caller's callback, clears that
 * state, then navigates up. Data changes are left to the callbacks, and the list shows whatever
 * `allergies` the caller supplies.
 */
package com.norrorex.main.features.profile.medical_history.allergies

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
import com.norrorex.main.features.profile.medical_history.AllergiesModel
import com.norrorex.main.features.profile.medical_history.AllergyRequestsDTO
import com.norrorex.ui.composable.SimpleTopBar

/**
 * `modifier` reaches only the list layout, while the form builds on a fresh `Modifier`.
 */
@Composable
fun ProfileAllergiesNavigation(
    modifier: Modifier = Modifier,
    navController: NavController,
    allergies: List<AllergiesModel>,
    onNewAllergyButtonClick: (AllergyRequestsDTO) -> Unit = {},
    onEditAllergyButtonClick: (AllergyRequestsDTO) -> Unit = {},
    onDeleteAllergyButtonClick: (String?) -> Unit = {},
) {
    // Remembered so the inner back stack survives recomposition, and kept apart from
    // `navController` so form navigation stays inside the allergy screens.
    val allergiesNavController = rememberNavController()
    // Selected allergy shared by the list and the form. Null means the form adds a new allergy,
    // and non-null means it edits this one. The "new" tap resets it, so it never opens in edit
    // mode, whichever way the form was left.
    var allergy: AllergiesModel? by remember { mutableStateOf(null) }
    // With "allergies" as the start route, the list shows first and the form is always pushed on
    // top of it.
    NavHost(
        navController = allergiesNavController,
        startDestination = "allergies"
    ) {
        composable(route = "allergies") {
            // Back here calls the outer controller, which leaves the allergy screens altogether
            // rather than popping the inner stack.
            Scaffold(
                topBar = {
                    SimpleTopBar(
                        stringResource(R.string.norrorex_medical_history_allergies),
                        onBackPressed = {
                            navController.navigateUp()
                        },
                    )
                }
            ) { paddingValues ->
                ProfileAllergiesLayout(
                    modifier = modifier.padding(paddingValues),
                    allergies = allergies,
                    onAddNewAllergyButtonClick = {
                        allergy = null
                        allergiesNavController.navigate("allergies/new_edit")
                    },
                    editAllergyButtonClick = { model ->
                        allergy = model
                        allergiesNavController.navigate("allergies/new_edit")
                    }
                )
            }
        }
        // The route carries no argument, so the form learns add or edit mode only from `allergy`
        // as it stands when composed.
        composable(route = "allergies/new_edit") {
            // For example, tapping edit on an item sets `allergy` to it, so the edit title shows,
            // while the new button resets it to null and gives the add title.
            val title = if (allergy == null) {
                stringResource(R.string.norrorex_medical_history_add_allergy_button)
            } else {
                stringResource(R.string.norrorex_medical_history_edit_allergy_button)
            }
            // The delete handler reads `allergy?.id` before clearing the state, and clearing it
            // first would send null to the caller.
            Scaffold(
                topBar = {
                    SimpleTopBar(
                        title,
                        onBackPressed = {
                            allergiesNavController.navigateUp()
                            allergy = null
                        },
                    )
                }
            ) { paddingValues ->
                NewEditAllergyLayout(
                    modifier = Modifier.padding(paddingValues),
                    model = allergy,
                    onNewAllergyButtonClick = {
                        onNewAllergyButtonClick(it)
                        allergy = null
                        allergiesNavController.navigateUp()
                    },
                    onEditAllergyButtonClick = {
                        onEditAllergyButtonClick(it)
                        allergy = null
                        allergiesNavController.navigateUp()
                    },
                    onDeleteAllergyButtonClick = {
                        onDeleteAllergyButtonClick(allergy?.id)
                        allergy = null
                        allergiesNavController.navigateUp()
                    },
                )
            }
        }
    }
}
