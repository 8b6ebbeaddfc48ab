/*
 * Shows the host's snackbars, each drawn by updatedProfileSnackbar from its snackbar data.
 */
package com.norrorex.main.features.profile

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

@Composable
internal fun SnackbarHostContent(snackbarHostState: SnackbarHostState) {
    SnackbarHost(hostState = snackbarHostState) { snackbarData ->
        updatedProfileSnackbar(snackbarData)
    }
}
