/*
 * Draws a billing-information section: a heading, a divider, then labelled fields for country,
 * region and postal code, stacked in one column. Nothing here stores text: each field shows the
 * string passed in, and every change or tap is handed to the caller's callbacks, which own the
 * values. The preview at the end renders the section with empty values.
 */
package com.norrorex.main.features.profile.edit

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norrorex.main.R
import com.norrorex.ui.composable.CustomTextField
import com.norrorex.ui.theme.Colors

/**
 * All three callbacks and the tap handler default to doing nothing, so a caller that only displays
 * data can pass just the three strings.
 */
@Composable
fun ProfileBillingInformationDataItem(
    modifier: Modifier = Modifier,
    country: String,
    region: String,
    postalCode: String,
    onCountryValueChange: (String) -> Unit = {},
    onRegionValueChange: (String) -> Unit = {},
    onPostalCodeValueChange: (String) -> Unit = {},
    clickedDisabledTextField: () -> Unit = {},
) {
    // fillMaxWidth is added onto the caller's modifier, so any padding the caller supplies is kept
    // while the section always spans the full width.
    Column(modifier = modifier.fillMaxWidth()) {
        // The 32dp top gap sets the section apart from content above it, and the 16dp bottom gap
        // leaves room before the divider.
        Text(
            text = stringResource(id = R.string.shared_billing_information),
            modifier = Modifier.padding(top = 32.dp, bottom = 16.dp)
        )

        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = Colors.secondary
        )

        // Country
        Text(
            text = stringResource(id = R.string.sahred_country),
            modifier = Modifier.padding(top = 16.dp),
            style = MaterialTheme.typography.bodySmall.copy(
                color = Colors.norrorexPrimary,
                fontSize = 14.sp,
                lineHeight = 18.sp
            )
        )
        // Country is built with enabled = false, and its onClick forwards to
        // clickedDisabledTextField, so a caller can react to a tap on it.
        CustomTextField(
            modifier = Modifier.padding(top = 4.dp),
            value = country,
            placeholder = "",
            enabled = false,
            onValueChange = { onCountryValueChange(it) },
            onClick = { clickedDisabledTextField() },
        )

        // Region
        Text(
            text = stringResource(id = R.string.shared_provinde),
            modifier = Modifier.padding(top = 16.dp),
            style = MaterialTheme.typography.bodySmall.copy(
                color = Colors.norrorexPrimary,
                fontSize = 14.sp,
                lineHeight = 18.sp
            )
        )
        // Region is editable; each new string goes unchanged to onRegionValueChange, with no
        // trimming or validation here.
        CustomTextField(
            modifier = Modifier.padding(top = 4.dp),
            value = region,
            placeholder = "",
            enabled = true,
            onValueChange = { onRegionValueChange(it) },
        )

        // Postal Code
        Text(
            text = stringResource(id = R.string.shared_postal_code),
            modifier = Modifier.padding(top = 16.dp),
            style = MaterialTheme.typography.bodySmall.copy(
                color = Colors.norrorexPrimary,
                fontSize = 14.sp,
                lineHeight = 18.sp
            )
        )
        // Postal code follows the region pattern and also has an empty placeholder.
        CustomTextField(
            modifier = Modifier.padding(top = 4.dp),
            value = postalCode,
            placeholder = "",
            enabled = true,
            onValueChange = { onPostalCodeValueChange(it) },
            )
    }
}

@Preview
@Composable
fun PreviewProfileBillingInformationDataItem() {
    // The preview relies on the no-op default callbacks, so every field shows an empty value.
    ProfileBillingInformationDataItem(
        country = "",
        region = "",
        postalCode = ""
    )
}
