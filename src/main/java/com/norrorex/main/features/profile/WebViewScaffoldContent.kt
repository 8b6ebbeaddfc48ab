/*
 * Supplies the composable content for a route that shows a web page inside a scaffold with a
 * titled top bar. The page address comes from the back stack entry's url argument. The top bar's
 * back action navigates up and then shows the main activity's bottom navigation again.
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
import com.norrorex.ui.composable.SimpleTopBar
import com.norrorex.ui.composable.WebViewScreen

internal class WebViewScaffoldContent(
    private val navController: NavHostController,
    private val fragment: ProfileFragment
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(screen: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // A missing arguments bundle or url key gives an empty string rather than null, so
        // WebViewScreen always receives a non-null url.
        val url = backStackEntry.arguments?.getString("url")
            .orEmpty()

        Scaffold(topBar = {
            SimpleTopBar(
                title = stringResource(R.string.omni_toolbar_title),
                onBackPressed = {
                    navController.navigateUp()
                    fragment.mainActivity?.showBottomNavigationView()
                },
            )
        }) {
            WebViewScreen(
                modifier = Modifier.padding(it),
                url = url
            )
        }
    }
}
