/*
 * Draws the profile area as an optional contact-support alert followed by a NavHost. The NavHost
 * starts at the "profile" route, and ProfileNavGraph registers its routes. The alert appears while
 * showEditProfileSupportContactAlert is set. Its two buttons route to ContactSupportAction and
 * HideContactSupportAction, both bound to the fragment.
 */
package com.norrorex.main.features.profile

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.norrorex.main.R
import com.norrorex.main.viewmodels.ProfileViewModel
import com.norrorex.ui.composable.AlertContactSupport

internal class ProfileContent(
    private val state: ProfileViewModel.UiState,
    private val navController: NavHostController,
    private val fragment: ProfileFragment,
    private val snackbarHostState: SnackbarHostState
) {
    @Composable
    operator fun invoke() {
        // NavHost is composed whether or not the alert shows, so the current route and back stack
        // stay in place while the alert is open.
        if (state.showEditProfileSupportContactAlert) {
            AlertContactSupport(
                title = stringResource(R.string.alert_contact_support_title),
                subtitle = stringResource(R.string.alert_contact_support_subtitle),
                onClick = ContactSupportAction(fragment),
                closeAlert = HideContactSupportAction(fragment)
            )
        }
        // The start destination must match a route that ProfileNavGraph registers.
        NavHost(
            navController = navController,
            startDestination = "profile",
            builder = ProfileNavGraph(navController, fragment, snackbarHostState, state)
        )
    }
}
