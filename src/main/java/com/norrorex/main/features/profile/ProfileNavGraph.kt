/*
 * Registers eight profile routes on the NavHost's graph builder, each mapped to the screen class
 * that draws it. Every screen receives the fragment, and all but the epharma screen also receive
 * the shared NavHostController. The root and coupon routes also get the UiState captured when this
 * graph is built, and only the root route gets the snackbar host.
 */
package com.norrorex.main.features.profile

import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.norrorex.main.viewmodels.ProfileViewModel

internal class ProfileNavGraph(
    private val navController: NavHostController,
    private val fragment: ProfileFragment,
    private val snackbarHostState: SnackbarHostState,
    private val state: ProfileViewModel.UiState
) : Function1<NavGraphBuilder, Unit> {
    override fun invoke(builder: NavGraphBuilder) {
        builder.composable("profile") {
            ProfileNavContent(navController, fragment, snackbarHostState, state, it)
        }
        builder.composable("profile/edit") {
            // Inside the composable lambda, this is the AnimatedContentScope and it is the
            // NavBackStackEntry. Both are passed to the screen's invoke.
            ProfileScaffoldContent(navController, fragment)(this, it)
        }
        // The route template holds a url path argument. For example, navigating to
        // "profile/omni_url=abc" matches it with url set to "abc".
        builder.composable("profile/omni_url={url}", arguments = listOf(navArgument(name = "url", builder = StringTypeArgument))) {
            WebViewScaffoldContent(navController, fragment)(this, it)
        }
        builder.composable("profile/epharma") {
            EpharmaScreenContent(fragment)(this, it)
        }
        builder.composable("profile/medical_history") {
            // run calls the destination's invoke with only the back stack entry.
            ProfileMedicalHistoryDestination(fragment, navController).run { invoke(it) }
        }
        builder.composable("profile/settings") {
            ProfileSettingsDestination(fragment, navController).run { invoke(it) }
        }
        builder.composable("profile/premium") {
            ProfilePremiumDestination(fragment, navController).run { invoke(it) }
        }
        builder.composable("profile/coupon") {
            // The coupon screen reads the UiState passed to this graph, not a fresh copy from the
            // view model.
            CouponScreen(state, fragment, navController)(this, it)
        }
    }
}
