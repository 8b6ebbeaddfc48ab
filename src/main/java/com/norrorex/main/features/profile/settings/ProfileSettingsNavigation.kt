/*
 * Shows the profile settings flow as its own nested navigation graph, starting on the settings
 * list. From there the user can open the privacy policy page, the terms page or the delete-account
 * screen. One view model serves every destination. Logging out does not navigate directly: the
 * settings screen calls the view model, and leaving to onboarding happens only when the view
 * model's state raises its flag.
 */
package com.norrorex.main.features.profile.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.norrorex.main.R
import com.norrorex.ui.composable.SimpleTopBar
import com.norrorex.ui.composable.WebViewScreen

@Composable
fun ProfileSettingsNavigation(
    modifier: Modifier = Modifier,
    viewModel: SettingsViewModel = hiltViewModel(),
    logOutAndNavigateToOnboarding: () -> Unit = {},
    navigateBack: () -> Unit = {}
){
    // The controller lives inside this composable, so its back stack is separate from the outer
    // one. navigateUp on a sub-screen returns to "settings", while back on "settings" calls the
    // caller's navigateBack instead.
    val settingsNavController = rememberNavController()

    // Read during composition; the logout callback runs once each time this flag becomes true.
    val navigateToOnBoarding = viewModel.state.navigateToOnBoarding
    // LaunchedEffect also runs on first composition, so if the flag is already true on entry, the
    // callback fires at once.
    LaunchedEffect(navigateToOnBoarding){
        if(navigateToOnBoarding){
            logOutAndNavigateToOnboarding()
        }
    }

    NavHost(navController = settingsNavController,
        startDestination = "settings"){

        composable("settings"){
            Scaffold(
                topBar = {
                    SimpleTopBar(title = "Settings",
                        onBackPressed = { navigateBack() })
                }
            ){
                // The caller's modifier goes to whichever destination is shown, with the
                // Scaffold's inner padding added so content clears the top bar.
                ProfileSettingsLayout(modifier = modifier.padding(it),
                    onPrivacyPolicyButtonClick = {settingsNavController.navigate("settings/privacy")},
                    onTermsOfServiceButtonClick = {settingsNavController.navigate("settings/terms")},
                    onLogOutButtonClick = { viewModel.logOut() },
                    onDeleteAccountButtonClick = { settingsNavController.navigate("settings/delete") })
            }


        }

        composable("settings/privacy"){
            Scaffold(
                topBar = {
                    SimpleTopBar(title = "Privacy Policy", onBackPressed = {settingsNavController.navigateUp()})
                }
            ) {
                WebViewScreen(
                    modifier = modifier.padding(it),
                    url = stringResource(R.string.privacy_url, stringResource(R.string.locale))
                )
            }

        }

        composable("settings/terms"){
            Scaffold(
                topBar = {
                    SimpleTopBar(title = "Terms Of Service", onBackPressed = {settingsNavController.navigateUp()})
                }
            ) {
                WebViewScreen(
                    modifier = modifier.padding(it),
                    url = stringResource(R.string.terms_url, stringResource(R.string.locale))
                )
            }
        }

        composable("settings/delete"){
            Scaffold(
                topBar = {
                    SimpleTopBar(title = "Delete Account", onBackPressed = {settingsNavController.navigateUp()})
                }
            ) {
                // This screen does not navigate after deleteAccount; any exit depends on the view
                // model's state.
                DeleteAccountLayout(
                    modifier = modifier.padding(it),
                    title = stringResource(R.string.settings_delete_account_title),
                    subtitle = stringResource(R.string.settings_delete_account_subtitle),
                    onDeleteAccountButtonClick = { viewModel.deleteAccount() }
                )
            }
        }
    }


}
