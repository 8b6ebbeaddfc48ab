/*
 * Builds the profile screen as a Scaffold with an edit top bar, a snackbar host and a
 * ProfileLayout. Most layout callbacks push a "profile/..." route onto the NavHostController and
 * hide the activity's bottom navigation; the mail and manage-premium callbacks delegate to the
 * fragment instead. When the shared view model reports posted edit data, the screen reloads
 * profile data and triggers a snackbar.
 */
package com.norrorex.main.features.profile

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.norrorex.main.viewmodels.ProfileViewModel

@Composable
fun AnimatedContentScope.ProfileNavContent(
  navController: NavHostController,
  fragment: ProfileFragment,
  snackbarHostState: SnackbarHostState,
  state: ProfileViewModel.UiState,
  backStackEntry: NavBackStackEntry
) {
  // Remembered across recompositions and handed to SnackbarLaunchAction so the snackbar can be
  // shown from a coroutine.
  val coroutineScope = rememberCoroutineScope()
  Scaffold(
    topBar = { EditTopBarContent(navController, fragment) },
    content = { paddingValues ->
      if (fragment.sharedProfileViewModel.state.editDataHaveBeenPosted) {
        // The Unit key runs getData once when this branch enters composition, not on each
        // recomposition; it runs again only if the flag turns false and then true.
        LaunchedEffect(Unit) { fragment.viewModel.getData() }
        SnackbarLaunchAction(true, coroutineScope, snackbarHostState, fragment.sharedProfileViewModel)
      }
      Column {
        ProfileLayout(
          modifier = Modifier.padding(paddingValues),
          customer = state.customer,
          onNewUserBannerButtonClick = NavigateToEditAction(navController = navController, fragment = fragment),
          onEpharmaButtonClick = NavigateToEpharmaAction(fragment, navController),
          onOmniButtonClick = {
            if (state.omniUrl.isNotEmpty()) {
              // Uri.encode escapes characters such as '/', '?' and ':' so the whole URL stays one
              // route argument, e.g. "a/b" becomes "a%2Fb".
              navController.navigate("profile/omni_url=${Uri.encode(state.omniUrl)}")
              fragment.mainActivity?.hideBottomNavigationView()
            } else {
              // Fetch the URL first, then navigate on the view's thread.
              fragment.viewModel.getOmniUrl { url ->
                fragment.view?.post {
                  // Posting to the view runs navigation on its UI thread, since the thread the
                  // callback arrives on is not fixed here.
                  navController.navigate("profile/omni_url=${Uri.encode(url)}")
                }
              }
              // Hidden at once, before the fetched URL arrives and navigation happens.
              fragment.mainActivity?.hideBottomNavigationView()
            }
          },
          onMedicalHistoryButtonClick = {
            navController.navigate("profile/medical_history")
            fragment.mainActivity?.hideBottomNavigationView()
          },
          onSettingsButtonClick = {
            navController.navigate("profile/settings")
            fragment.mainActivity?.hideBottomNavigationView()
          },
          onContactByMailButtonClick = { fragment.contactSupport(fragment.viewModel.state) },
          onManagePremiumButtonClik = {
            fragment.launchSubscription()
          },
          onBuyPremiumClick = {
            if (state.premiumModel.options.isEmpty()){
              // Options are fetched only when none are loaded, and navigation below does not wait
              // for this call.
              fragment.viewModel.getPremiumOptions()
            }
            navController.navigate("profile/premium")
            fragment.mainActivity?.hideBottomNavigationView()
          },
          onCouponBannerClicked = {
            navController.navigate("profile/coupon")
            fragment.mainActivity?.hideBottomNavigationView()
          },
        )
      }
    },
    snackbarHost = { SnackbarHostContent(snackbarHostState) }
  )
}
