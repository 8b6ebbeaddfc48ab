/*
 * Shows the e-pharma screen as a Compose view inside a fragment, mapping each value of the view
 * model's status flow to a UI model for EpharmaView. Loading and error both show a zero balance,
 * an empty card and empty movements. Success passes the loaded balance, card and movements
 * through. An error also shows a short generic snackbar through a host held by the Scaffold.
 */
package com.norrorex.main.features.epharma

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.norrorex.main.R
import com.norrorex.main.ui.compose.norrorexComposeView
import com.norrorex.main.ui.EpharmaCardModel
import kotlinx.coroutines.launch

class EpharmaFragment : Fragment() {

    /**
     * viewModels() scopes the view model to this fragment, so it is created lazily and kept across
     * configuration changes.
     */
    private val viewModel: EpharmaViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = norrorexComposeView(inflater.context) {
        // remember keeps one host state across recompositions, so the Scaffold's host and the
        // error effect share the same snackbar queue.
        val snackBarHostState = remember { SnackbarHostState() }
        val scope = rememberCoroutineScope()

        Scaffold(
            snackbarHost = { SnackbarHost(snackBarHostState) },
            containerColor = Color.White
        ) { _ ->
            when (val status = viewModel.status.collectAsState().value) {
                is EpharmaStatus.Loading -> EpharmaView(
                    uiModel = EpharmaViewUiModel(
                        loading = true,
                        balance = 0f,
                        cardModel = EpharmaCardModel.empty(),
                        movements = emptyEpharmaMovements()
                    )
                )

                is EpharmaStatus.Error -> {
                    // The text is read here, during composition, because stringResource is
                    // composable and cannot be called from the coroutine below.
                    val errorMessage = stringResource(R.string.error_generic_title)
                    EpharmaView(
                        uiModel = EpharmaViewUiModel(
                            loading = false,
                            balance = 0f,
                            cardModel = EpharmaCardModel.empty(),
                            movements = emptyEpharmaMovements()
                        )
                    )
                    // The constant key runs this effect once each time the error branch enters
                    // composition, not on every recomposition.
                    LaunchedEffect("") {
                        // This coroutine runs in the screen-wide remembered scope, so the snackbar
                        // keeps showing even if the error branch leaves composition first.
                        scope.launch {
                            snackBarHostState.showSnackbar(
                                message = errorMessage,
                                duration = SnackbarDuration.Short
                            )
                        }
                    }
                }

                is EpharmaStatus.Success -> EpharmaView(
                    uiModel = EpharmaViewUiModel(
                        loading = false,
                        balance = status.balance,
                        cardModel = status.cardModel,
                        movements = status.movementsModel
                    )
                )

                else -> {
                    // Do nothing
                }
            }
        }
    }
}
