/*
 * Renders the personal-data section of a profile edit form: a heading, a divider, then labelled
 * inputs for name, surname, birth date, id number and gender. Each input shows the value from
 * updatedModel, but its error flag comes from previousModel, so the error reflects the value
 * before editing rather than what is being typed. Nothing is stored here: every edit goes up
 * through a callback, and the caller must pass back a new updatedModel for the field to show it.
 * Clicks on any input are forwarded to clickedDisabledTextField, and a preview stacks two
 * instances built from empty models.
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norrorex.main.R
import com.norrorex.ui.composable.CustomTextField
import com.norrorex.ui.composable.TextWithPicker
import com.norrorex.ui.composable.TextWithSelector
import com.norrorex.ui.theme.Colors

/**
 * Stateless composable whose callbacks all default to no-ops, so a caller that passes none gets a
 * read-only display.
 */
@Composable
fun ProfilePersonalDataItem(
    modifier: Modifier = Modifier,
    previousModel: EditProfileLayoutModel,
    updatedModel: EditProfileLayoutModel,
    onNameValueChange: (String) -> Unit = {},
    onSurnameValueChange: (String) -> Unit = {},
    onBirthDateValueChange: (String) -> Unit = {},
    onIdNumberValueChange: (String) -> Unit = {},
    onGenderValueChange: (String) -> Unit = {},
    clickedDisabledTextField: () -> Unit = {},
) {
    // Read during composition because the gender onValueChange lambda runs later, outside
    // composition, where stringResource cannot be called, so the label is compared through
    // context.getString instead.
    val context = LocalContext.current

    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        Text(
            text = stringResource(R.string.shared_personal_data),
            modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
            style = MaterialTheme.typography.bodyMedium.copy(
                fontSize = 15.sp,
                lineHeight = 20.sp,
            )
        )

        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = Colors.secondary
        )

        // The asterisk is appended after localization to mark the field as required, and every
        // label below repeats this pattern.
        Text(
            text = stringResource(R.string.shared_name) + " *",
            modifier = Modifier.padding(top = 16.dp),
            style = MaterialTheme.typography.bodySmall.copy(
                color = Colors.norrorexPrimary,
                fontSize = 14.sp,
                lineHeight = 18.sp,
            )
        )
        // For example, if previousModel.name is "" and the user types "Ana", the field shows "Ana"
        // but stays in error until the caller supplies a previousModel with a non-empty name.
        CustomTextField(
            modifier = Modifier.padding(top = 4.dp),
            value = updatedModel.name,
            placeholder = "",
            isError = (previousModel.name.isEmpty()),
            onValueChange = { onNameValueChange.invoke(it) },
            onClick = { clickedDisabledTextField.invoke() }
        )

        Text(
            text = stringResource(R.string.shared_last_name) + " *",
            modifier = Modifier.padding(top = 16.dp),
            style = MaterialTheme.typography.bodySmall.copy(
                color = Colors.norrorexPrimary,
                fontSize = 14.sp,
                lineHeight = 18.sp,
            )
        )
        CustomTextField(
            modifier = Modifier.padding(top = 4.dp),
            value = updatedModel.surname,
            placeholder = "",
            isError = (previousModel.surname.isEmpty()),
            onValueChange = { onSurnameValueChange.invoke(it) },
            onClick = { clickedDisabledTextField.invoke() }
        )

        Text(
            text = stringResource(R.string.shared_birth_date) + " *",
            modifier = Modifier.padding(top = 16.dp),
            style = MaterialTheme.typography.bodySmall.copy(
                color = Colors.norrorexPrimary,
                fontSize = 14.sp,
                lineHeight = 18.sp,
            )
        )
        // The birth date string is passed through unchanged in both directions, so any format
        // rules belong to TextWithPicker or the caller.
        TextWithPicker(
            modifier = Modifier.padding(top = 4.dp),
            value = updatedModel.birthDate,
            isError = (previousModel.birthDate.isEmpty()),
            onValueChange = { onBirthDateValueChange.invoke(it) },
            onClick = { clickedDisabledTextField() }
        )

        // Brazilian users are asked for a CPF instead of a generic document id
        Text(
            text = if (!updatedModel.countryCode.equals(
                    "br",
                    true
                )
            ) stringResource(R.string.shared_docuement_id) + " *" else stringResource(R.string.shared_cpf_id) + " *",
            modifier = Modifier.padding(top = 16.dp),
            style = MaterialTheme.typography.bodySmall.copy(
                color = Colors.norrorexPrimary,
                fontSize = 14.sp,
                lineHeight = 18.sp,
            )
        )

        // Only the label above depends on the country; this field binds to idNumber and uses the
        // same empty-value error rule for every country code, compared case-insensitively, so "BR"
        // and "br" both pick the CPF label.
        CustomTextField(
            modifier = Modifier.padding(top = 4.dp),
            value = updatedModel.idNumber,
            placeholder = "",
            isError = (previousModel.idNumber.isEmpty()),
            onValueChange = { onIdNumberValueChange.invoke(it) },
            onClick = { clickedDisabledTextField() }
        )

        Text(
            text = stringResource(R.string.norrorex_medical_history_user_gender) + " *",
            modifier = Modifier.padding(top = 16.dp),
            style = MaterialTheme.typography.bodySmall.copy(
                color = Colors.norrorexPrimary,
                fontSize = 14.sp,
                lineHeight = 18.sp,
            )
        )
        // An empty gender stays empty so the selector shows no choice; "male" in any case shows
        // the man label, and any other non-empty value, such as "other", shows the woman label.
        TextWithSelector(
            modifier = Modifier.padding(top = 4.dp),
            value = if (updatedModel.gender.isEmpty()) updatedModel.gender else
                when (updatedModel.gender.lowercase()) {
                    "male" -> stringResource(R.string.gender_man)
                    else -> stringResource(R.string.gender_woman)
                },
            isError = (previousModel.gender.isEmpty()),
            data = listOf(stringResource(R.string.gender_man), stringResource(R.string.gender_woman)),
            onValueChange = {
                // Map the localized label back to the stored gender value
                if (it == context.getString(R.string.gender_man)) {
                    // Only an exact match with the current man label emits "male"; every other
                    // selection falls through to "female".
                    onGenderValueChange.invoke("male")
                } else {
                    onGenderValueChange.invoke("female")
                }
            },
            onClick = { clickedDisabledTextField() }
        )
    }
}

/**
 * Both instances use empty models, so every field renders in its error state; the second differs
 * only by its top padding.
 */
@Preview
@Composable
fun PreviewProfilePersonalDataItem() {
    Column(modifier = Modifier.padding(10.dp)) {
        ProfilePersonalDataItem(
            previousModel = EditProfileLayoutModel.empty(),
            updatedModel = EditProfileLayoutModel.empty()
        )

        ProfilePersonalDataItem(
            modifier = Modifier.padding(top = 4.dp),
            previousModel = EditProfileLayoutModel.empty(),
            updatedModel = EditProfileLayoutModel.empty()
        )
    }
}
