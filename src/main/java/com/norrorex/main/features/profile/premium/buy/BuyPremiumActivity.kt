/*
 * Screen that lists premium plan options and hands the chosen plan to the profile view model to
 * buy. onCreate first asks the view model to load the options. It then renders them in a themed
 * scaffold from the view model's state.
 */
package com.norrorex.main.features.profile.premium.buy

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norrorex.main.R
import com.norrorex.main.viewmodels.ProfileViewModel
import com.norrorex.ui.composable.SimpleTopBar
import com.norrorex.ui.theme.NorrorexTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ComponentActivity::class)
class BuyPremiumActivity : Hilt_BuyPremiumActivity() {

    /**
     * Scoped to this activity, so the same instance survives configuration changes.
     */
    private val viewModel: ProfileViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, including after recreation, before the UI first reads state.
        viewModel.getPremiumOptions()
        setContent {
            NorrorexTheme {
                // The top bar's back action calls getData on the view model and then finishes the
                // activity.
                Scaffold(topBar = {
                    SimpleTopBar(
                        title = stringResource(R.string.account_premium_plan),
                        onBackPressed = {
                            viewModel.getData()
                            finish()
                        }
                    )
                }) {
                    // Inside this callback, it is the chosen option, which shadows the scaffold's
                    // padding it.
                    ProfilePremiumLayout(Modifier.padding(it), viewModel.state.premiumModel) {
                        // Passes this activity along with the chosen option.
                        viewModel.buyPremium(it, this)
                    }
                }
            }
        }
    }
}
