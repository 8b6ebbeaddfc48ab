/*
 * Draws the account top bar; its navigation click opens the profile edit route and hides the
 * bottom navigation, which stays untouched when the host is not MainActivity.
 */
package com.norrorex.main.features.profile

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController

import com.norrorex.main.R
import com.norrorex.ui.composable.EditTopBar

@Composable
internal fun EditTopBarContent(
    navController: NavHostController,
    fragment: ProfileFragment,
) {
    EditTopBar(
        title = stringResource(R.string.account_title),
        onNavigationClick = {
            navController.navigate("profile/edit")
            fragment.mainActivity?.hideBottomNavigationView()
        }
    )
}
