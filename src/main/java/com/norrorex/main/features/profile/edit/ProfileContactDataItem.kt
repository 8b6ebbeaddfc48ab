/*
 * Renders the contact-information block of a profile edit form: a heading, a divider, then labeled
 * email and phone text fields. The function keeps no state. Each field displays the text from
 * updatedModel, and every edit goes out through the caller's lambda. The caller must therefore put
 * the new text back into updatedModel, or the field keeps showing the old value. The error flag
 * comes from previousModel instead, so it follows the earlier value rather than what is being
 * typed.
 */
package com.norrorex.main.features.profile.edit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norrorex.main.R
import com.norrorex.ui.composable.CustomTextField
import com.norrorex.ui.theme.Colors

@Composable
fun ProfileContactDataItem(
    modifier: Modifier = Modifier,
    previousModel: EditProfileLayoutModel,
    updatedModel: EditProfileLayoutModel,
    onPhoneValueChange: (String) -> Unit = {},
    onEmailValueChange: (String) -> Unit = {},
    clickedDisabledTextField: () -> Unit = {},
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.shared_contact_information),
            modifier = Modifier.padding(top = 32.dp, bottom = 16.dp),
        )

        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = Colors.secondary
        )

        Text(
            text = stringResource(id = R.string.shared_email).plus(" *"),
            modifier = Modifier.padding(top = 16.dp),
            style = MaterialTheme.typography.bodySmall.copy(
                color = Colors.norrorexPrimary,
                fontSize = 14.sp,
                lineHeight = 18.sp,
            ),
        )

        CustomTextField(
            modifier = Modifier.padding(top = 4.dp),
            value = updatedModel.email,
            placeholder = "",
            isError = previousModel.email.isEmpty(),
            onValueChange = { onEmailValueChange(it) },
            onClick = { clickedDisabledTextField() },
        )

        Text(
            text = stringResource(id = R.string.login_number_hint).plus(" *"),
            modifier = Modifier.padding(top = 16.dp),
            style = MaterialTheme.typography.bodySmall.copy(
                color = Colors.norrorexPrimary,
                fontSize = 14.sp,
                lineHeight = 18.sp,
            ),
        )
        CustomTextField(
            modifier = Modifier.padding(top = 4.dp),
            value = updatedModel.phone,
            placeholder = "",
            isError = previousModel.phone.isEmpty(),
            onValueChange = { onPhoneValueChange(it) },
            onClick = { clickedDisabledTextField() },
        )
    }
}

@Preview
@Composable
fun PreviewProfileContactDataItem() {
    // The preview relies on the default no-op callbacks, so typing in it changes nothing.
    ProfileContactDataItem(previousModel = EditProfileLayoutModel.empty(), updatedModel = EditProfileLayoutModel.empty())
}
