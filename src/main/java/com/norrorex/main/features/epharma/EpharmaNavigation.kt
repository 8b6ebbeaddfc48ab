/*
 * Shows the ePharma area as its own small navigation graph with three routes. The start route
 * shows a loading layout or the main ePharma view, and the view's two buttons push the pharmacies
 * and service routes onto a nested controller. Back on the start route calls navigateBack so the
 * caller can leave the area, while the two inner routes pop back within the nested graph.
 */
package com.norrorex.main.features.epharma

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import com.norrorex.main.R
import com.norrorex.ui.composable.LoadingLayout
import com.norrorex.ui.composable.SimpleTopBar
import com.norrorex.ui.theme.Colors

@Composable
fun EpharmaNavigation(
    modifier: Modifier = Modifier,
    loading: Boolean,
    epharmaModel: EpharmaViewUiModel,
    navigateBack: () -> Unit = {}
) {

    // The controller is remembered per composition, so the back stack survives recomposition but
    // starts over at "epharma" whenever this composable enters the composition again.
    val epharmaNavController = rememberNavController()

    NavHost(
        navController = epharmaNavController,
        startDestination = "epharma",
    ) {
        composable("epharma") {
            Scaffold(
                topBar = {
                    SimpleTopBar(
                        title = "Epharma",
                        onBackPressed = {
                            navigateBack()
                        }
                    )
                }
            ) { paddingValues ->
                if (loading) {
                    LoadingLayout(Modifier.background(Colors.onPrimary))
                } else {
                    // The caller's modifier gets the scaffold padding here, so the content sits
                    // below the top bar.
                    EpharmaView(
                        modifier = modifier.padding(paddingValues),
                        uiModel = epharmaModel,
                        onFarmaciasButtonClick = {
                            epharmaNavController.navigate("epharma/farmacias")
                        },
                        onAtendimentoButtonClick = {
                            epharmaNavController.navigate("epharma/atendimiento")
                        },
                    )
                }
            }
        }
        composable("epharma/farmacias") {
            Scaffold(
                topBar = {
                    SimpleTopBar(
                        title = stringResource(R.string.epharma_pharmacies_title),
                        onBackPressed = {
                            epharmaNavController.navigateUp()
                        }
                    )
                }
            ) {
                // The lambda's parameter is the scaffold's content padding, passed on so the
                // screen can keep clear of the top bar.
                epharmaStoreSearchScreen(it)
            }
        }
        // The route is spelled "atendimiento" here and in the navigate call above, so both must
        // change together.
        composable("epharma/atendimiento") {
            Scaffold(
                topBar = {
                    SimpleTopBar(
                        title = stringResource(R.string.epharma_communication_title),
                        onBackPressed = {
                            epharmaNavController.navigateUp()
                        }
                    )
                }
            ) {
                epharmaAtendimentoScreen(it)
            }
        }
    }

}
