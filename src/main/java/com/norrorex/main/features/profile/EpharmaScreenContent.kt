/*
 * Supplies the composable content for a navigation route that draws the e-pharmacy screen from the
 * fragment's view model state. The animated scope and back stack entry are not used here. The
 * loading flag and the e-pharmacy model are read from viewModel.state each time this content
 * composes.
 */
package com.norrorex.main.features.profile

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.norrorex.main.features.epharma.EpharmaNavigation

class EpharmaScreenContent(
    private val fragment: ProfileFragment
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(screen: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Back leaves this route, as the system back does, and shows the bottom navigation again.
        EpharmaNavigation(
            loading = fragment.viewModel.state.loading,
            epharmaModel = fragment.viewModel.state.epharmaModel,
            navigateBack = {
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
                fragment.mainActivity?.showBottomNavigationView()
            })
    }
}
