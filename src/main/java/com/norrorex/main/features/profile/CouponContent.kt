/*
 * Renders the coupon screen body by handing the scaffold padding to ProfilePremiumCouponLayout,
 * along with the current wrongCoupon flag, a ProfileRedeemCode handler for the entered code or
 * email and a CouponPremiumClick handler for the buy-plan button.
 */
package com.norrorex.main.features.profile

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.norrorex.main.features.profile.premium.ProfilePremiumCouponLayout
import com.norrorex.main.viewmodels.ProfileViewModel

internal class CouponContent(
    private val fragment: ProfileFragment,
    private val state: ProfileViewModel.UiState,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        ProfilePremiumCouponLayout(
            modifier = Modifier.padding(paddingValues),
            wrongCoupon = fragment.viewModel.state.wrongCoupon,
            redeemActivationCodeOrEmail = ProfileRedeemCode(fragment),
            buyPremiumPlanButtonClicked = CouponPremiumClick(state, fragment, navController)
        )
    }
}
