/*
 * Handles the buy-plan tap on the coupon screen. It requests premium options when the captured
 * state holds none, then opens the premium route.
 */
package com.norrorex.main.features.profile

import androidx.navigation.NavHostController
import com.norrorex.main.viewmodels.ProfileViewModel

/**
 * Function0 object for premium option click action.
 */
internal class CouponPremiumClick(
    private val state: ProfileViewModel.UiState,
    private val fragment: ProfileFragment,
    private val navController: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        // Options are requested only when the list is empty. Navigation follows in the same call
        // either way.
        if (state.premiumModel.options.isEmpty()) {
            fragment.viewModel.getPremiumOptions()
        }
        navController.navigate("profile/premium", ProfileCouponNavigation())
    }
}
