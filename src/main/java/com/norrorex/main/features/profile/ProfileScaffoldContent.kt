/*
 * Supplies the composable content for the edit-profile route: a scaffold with a titled top bar
 * above a profile edit form. The form is filled from the customer held in the fragment's view
 * model. Both the top bar's back action and saving leave the route through navigateUp and then
 * show the main activity's bottom navigation again. Saving first posts the edited data to the
 * shared profile view model.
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
import com.norrorex.main.features.profile.edit.EditProfileLayout
import com.norrorex.ui.composable.SimpleTopBar

internal class ProfileScaffoldContent(
    private val navController: NavHostController, private val fragment: ProfileFragment,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(screen: AnimatedContentScope, backStackEntry: NavBackStackEntry) {

        Scaffold(topBar = {
            SimpleTopBar(
                title = stringResource(R.string.edit_profile_title), onBackPressed = {
                    navController.navigateUp()
                    fragment.mainActivity?.showBottomNavigationView()
                })
        }) {
            EditProfileLayout(
                modifier = Modifier.padding(it),
                model = fragment.viewModel.state.customer.toEditProfileLayoutModel(),
                clickedDisabledTextField = { fragment.viewModel.showEditProfileContactSupport() },
                saveProfileDataButtonClicked = {
                    fragment.sharedProfileViewModel.postProfileData(it)
                    navController.navigateUp()
                    fragment.mainActivity?.showBottomNavigationView()
                })
        }
    }
}
