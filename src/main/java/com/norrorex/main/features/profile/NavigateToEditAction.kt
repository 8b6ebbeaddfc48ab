/*
 * Supplies a handler, remembered once per composition, that navigates to the profile edit route
 * and then hides the bottom navigation when hosted by MainActivity.
 */
package com.norrorex.main.features.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController

@Composable
internal fun NavigateToEditAction(
    navController: NavHostController,
    fragment: ProfileFragment,
): () -> Unit {
    return remember {
        {
            navController.navigate("profile/edit")
            fragment.mainActivity?.hideBottomNavigationView()
        }
    }
}
