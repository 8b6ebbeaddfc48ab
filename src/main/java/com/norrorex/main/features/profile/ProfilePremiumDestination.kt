/*
 * Compose destination for the premium plan screen, laid out as a Scaffold with a titled back bar
 * above the premium purchase layout. Both parts work through the fragment's view model: the layout
 * shows its premiumModel state and passes on purchase taps, and the back action reloads data
 * before leaving.
 */
package com.norrorex.main.features.profile

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.norrorex.main.R
import com.norrorex.main.features.profile.premium.buy.ProfilePremiumLayout
import com.norrorex.ui.composable.SimpleTopBar

class ProfilePremiumDestination(
    private val fragment: ProfileFragment,
    private val navController: NavHostController,
) {
    @Composable
    fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        // Back press calls getData before navigateUp. It then shows the bottom navigation again
        // only if mainActivity is not null.
        Scaffold(
            topBar = {
                SimpleTopBar(
                    title = stringResource(R.string.account_premium_plan),
                    onBackPressed = {
                        fragment.viewModel.getData()
                        navController.navigateUp()
                        fragment.mainActivity?.showBottomNavigationView()
                    },
                )
            }
        ) {
            // Here "it" is the Scaffold's content padding, which shadows the back stack entry, and
            // applying it keeps the layout below the top bar. buyPremium gets the chosen product
            // id and the fragment's activity, and requireActivity throws if the fragment is
            // detached.
            ProfilePremiumLayout(
                modifier = Modifier.padding(it),
                model = fragment.viewModel.state.premiumModel,
                onBuyPremiumButtonClicked = { productId ->
                    fragment.viewModel.buyPremium(productId, fragment.requireActivity())
                }
            )
        }
    }
}
