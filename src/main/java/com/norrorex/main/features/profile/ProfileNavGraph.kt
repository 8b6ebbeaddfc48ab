package com.norrorex.main.features.profile

import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.norrorex.main.viewmodels.ProfileViewModel

/**
 * Builds the profile graph. Route strings here must match those passed to navigate(), such as
 * "profile/premium" used by CouponPremiumClick.
 */
internal class ProfileNavGraph(
    private val navController: NavHostController,
    private val fragment: ProfileFragment,
    private val snackbarHostState: SnackbarHostState,
    private val state: ProfileViewModel.UiState
) : Function1<NavGraphBuilder, Unit> {
    override fun invoke(builder: NavGraphBuilder) {
        builder.composable("profile") {
            ProfileMainRoute(navController, fragment, snackbarHostState, state)
        }
        builder.composable("profile/edit") {
            ProfileEditRoute(navController, fragment)
        }
        // Callers fill {url} in the route itself, as "profile/omni_url=" followed by the value.
        // OmniUrlArgument configures that argument.
        builder.composable("profile/omni_url={url}", arguments = listOf(navArgument(name = "url", builder = OmniUrlArgument))) {
            OmniUrlRoute(navController, fragment)
        }
        builder.composable("profile/epharma") {
            EpharmaRoute(fragment)
        }
        builder.composable("profile/medical_history") {
            MedicalHistoryRoute(fragment, navController)
        }
        builder.composable("profile/settings") {
            SettingsRoute(fragment, navController)
        }
        builder.composable("profile/premium") {
            PremiumRoute(fragment, navController)
        }
        builder.composable("profile/coupon") {
            // CouponScreen receives the AnimatedContentScope receiver and back stack entry
            // explicitly.
            CouponScreen(state, fragment, navController)(this, it)
        }
    }
}
