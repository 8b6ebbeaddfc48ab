/*
 * Compose destination for the settings flow. It gives the flow two exits through the hosting
 * fragment: logging out and going back.
 */
package com.norrorex.main.features.profile

import android.content.Intent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.norrorex.main.features.login.SelectorActivity
import com.norrorex.main.features.profile.settings.ProfileSettingsNavigation

class ProfileSettingsDestination(
    private val fragment: ProfileFragment,
    private val navController: NavHostController,
) {
    @Composable
    fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        // Logout starts SelectorActivity and then finishes the current activity, so back does not
        // return to it. Going back only pops this destination and restores the bottom navigation.
        ProfileSettingsNavigation(
            logOutAndNavigateToOnboarding = {
                val intent = Intent(fragment.requireActivity(), SelectorActivity::class.java)
                fragment.requireActivity().startActivity(intent)
                fragment.requireActivity().finish()
            },
            navigateBack = {
                navController.navigateUp()
                fragment.mainActivity?.showBottomNavigationView()
            }
        )
    }
}
