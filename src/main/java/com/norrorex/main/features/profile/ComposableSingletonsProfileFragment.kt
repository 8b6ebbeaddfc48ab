package com.norrorex.main.features.profile

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.norrorex.main.R
import com.norrorex.ui.composable.UpdatedUserDataBanner

/**
 * Snackbar content shown once the user's profile data has been updated.
 */
internal val updatedProfileSnackbar: @Composable (SnackbarData) -> Unit = { _ ->
    UpdatedUserDataBanner(title = stringResource(R.string.profile_updated_profile))
}
