/*
 * Drives the one-shot post-edit snackbar from a flag in the shared view model.
 */
package com.norrorex.main.features.profile

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import com.norrorex.main.viewmodels.SharedProfileViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shows a snackbar once edited data has been posted, dismisses it after two seconds
 * and resets the posted flag.
 */
@Composable
internal fun SnackbarLaunchAction(
    dataHaveBeenPosted: Boolean,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    sharedProfileViewModel: SharedProfileViewModel,
) {
    if (dataHaveBeenPosted) {
        // Keyed on Unit, the effect runs once per entry into composition, so it repeats only after
        // the flag goes false and then true again.
        LaunchedEffect(Unit) {
            scope.launch {
                // showSnackbar suspends until dismissed, so it runs in a child coroutine while the
                // delay counts in parallel.
                launch {
                    snackbarHostState.showSnackbar(
                        message = "",
                    )
                }
                delay(2000)
                snackbarHostState.currentSnackbarData?.dismiss()
                sharedProfileViewModel.resetEditDataHaveBeenPosted()
            }
        }
    }
}
