/*
 * Supplies a remembered handler that opens the epharma profile route and hides the bottom
 * navigation.
 */
package com.norrorex.main.features.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController

import com.norrorex.main.viewmodels.ProfileViewModel

@Composable
internal fun NavigateToEpharmaAction(
    fragment: ProfileFragment,
    navController: NavHostController,
): () -> Unit {
    val profileViewModel: ProfileViewModel = fragment.viewModel
    return remember {
        {
            // Movements are requested first, so the request starts before the destination is
            // shown.
            profileViewModel.getEpharmaMovements()
            navController.navigate("profile/epharma")
            fragment.mainActivity?.hideBottomNavigationView()
        }
    }
}
