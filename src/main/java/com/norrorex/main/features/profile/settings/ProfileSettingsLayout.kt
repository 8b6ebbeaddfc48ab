/*
 * Draws the profile settings screen as a full-size vertical list of four ProfileButtonItem rows:
 * privacy policy, terms, log out and delete account. The layout keeps no state and passes each
 * row's click straight to a callback from the caller, so all behaviour is decided outside this
 * file.
 */
package com.norrorex.main.features.profile.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norrorex.main.R
import com.norrorex.main.features.profile.ProfileButtonItem
import com.norrorex.ui.theme.Colors

/**
 * Every callback defaults to an empty lambda, so callers can wire only the rows they need.
 */
@Composable
fun ProfileSettingsLayout(
    modifier: Modifier = Modifier,
    onPrivacyPolicyButtonClick: () -> Unit = {},
    onTermsOfServiceButtonClick: () -> Unit = {},
    onLogOutButtonClick: () -> Unit = {},
    onDeleteAccountButtonClick: () -> Unit = {}
) {
    // The caller's modifier comes first in the chain, and the fill, background and 16 dp
    // horizontal padding are added after it.
    Column(
        modifier = modifier
        .fillMaxSize()
        .background(Colors.onPrimary)
        .padding(horizontal = 16.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Rows appear top to bottom in the order they are written here, and all of them use the
        // same secondary background.
        ProfileButtonItem(
            text = stringResource(R.string.settings_privacy_policy),
            icon = R.drawable.ic_privacy_policy,
            backgroundColor = Colors.secondary,
            onButtonClick = onPrivacyPolicyButtonClick
        )
        ProfileButtonItem(
            text = stringResource(R.string.settings_conditions),
            icon = R.drawable.ic_terms_conditions,
            backgroundColor = Colors.secondary,
            onButtonClick = onTermsOfServiceButtonClick
        )
        ProfileButtonItem(
            text = stringResource(R.string.profile_log_out_title),
            icon = R.drawable.ic_log_out,
            backgroundColor = Colors.secondary,
            onButtonClick = onLogOutButtonClick
        )
        // Nothing here asks for confirmation, so a click goes straight to the delete callback.
        ProfileButtonItem(
            text = stringResource(R.string.profile_delete_account_title),
            icon = R.drawable.ic_bin,
            backgroundColor = Colors.secondary,
            onButtonClick = onDeleteAccountButtonClick
        )
    }
}

@Preview
@Composable
fun PreviewProfileSettingsLayout() {
    // The preview relies on the default empty callbacks, so clicking its buttons does nothing.
    ProfileSettingsLayout()
}
