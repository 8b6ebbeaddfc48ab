/*
 * Shows the coupon route as a Scaffold, with ProfileCouponTopBar on top and CouponContent as the
 * body. It also watches the wrongCoupon flag to finish the flow. When an attempt is accepted, it
 * reloads profile data, pops this screen and shows the bottom navigation again.
 */
package com.norrorex.main.features.profile

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.norrorex.main.viewmodels.ProfileViewModel

internal class CouponScreen(
    private val state: ProfileViewModel.UiState,
    private val fragment: ProfileFragment,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        it: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // An accepted coupon reloads the profile and leaves this screen
        LaunchedEffect(state.wrongCoupon) {
            // Only false passes, so null and true both keep the user on this screen.
            if (state.wrongCoupon == false && state.wrongCoupon != null) {
                fragment.viewModel.getData()
                navController.navigateUp()
                // This step is skipped when mainActivity is null.
                fragment.mainActivity?.showBottomNavigationView()
            }
        }

        Scaffold(
            topBar = {
                ProfileCouponTopBar(fragment, navController)()
            },
            content = { paddingValues ->
                CouponContent(fragment, state, navController)(paddingValues)
            }
        )
    }
}
