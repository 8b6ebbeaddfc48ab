/*
 * Composable top bar for the coupon screen. Its back action refreshes the profile data through the
 * fragment's view model, pops the navigation stack and shows the activity's bottom navigation
 * again.
 */
package com.norrorex.main.features.profile

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.norrorex.main.R
import com.norrorex.ui.composable.SimpleTopBar

class ProfileCouponTopBar(
    private val fragment: ProfileFragment,
    private val navController: NavHostController,
) {

    @Composable
    operator fun invoke() {
        // The safe call on mainActivity skips showing the bottom bar again when mainActivity is
        // null.
        SimpleTopBar(
            title = stringResource(R.string.premium_became),
            onBackPressed = {
                fragment.viewModel.getData()
                navController.navigateUp()
                fragment.mainActivity?.showBottomNavigationView()
            },
        )
    }

}
