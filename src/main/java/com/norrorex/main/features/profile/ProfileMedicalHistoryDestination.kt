/*
 * Compose navigation destination that shows the medical history flow and connects its callbacks to
 * the hosting ProfileFragment.
 */
package com.norrorex.main.features.profile

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.norrorex.main.features.profile.medical_history.ProfileMedicalHistoryNavigation

class ProfileMedicalHistoryDestination(
    private val fragment: ProfileFragment,
    private val navController: NavHostController,
) {
    @Composable
    fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        // Report and prescription downloads go to handler objects built around the fragment. Going
        // back pops this destination and restores the bottom navigation bar.
        ProfileMedicalHistoryNavigation(
            onDownloadReportClicked = DownloadReportHandler(fragment),
            onDownloadPrescriptionClicked = DownloadPrescriptionHandler(fragment),
            navigateBack = {
                navController.navigateUp()
                fragment.mainActivity?.showBottomNavigationView()
            }
        )
    }
}
