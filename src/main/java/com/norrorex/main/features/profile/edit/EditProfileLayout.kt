/*
 * Shows a scrollable form for editing a profile. The form keeps a local working copy of the
 * incoming model and passes it to the personal, contact and billing sections. Each section's
 * change callbacks replace that copy with a data-class copy that changes one field. The save
 * button is enabled only while the required fields are filled. On click it runs the original
 * model's restriction check against the edited copy, then either hands the copy to the caller or
 * shows the returned message in a toast.
 */
package com.norrorex.main.features.profile.edit

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norrorex.main.R
import com.norrorex.main.ui.compose.theme.NorrorexTheme
import com.norrorex.ui.composable.PrimaryButton
import com.norrorex.ui.theme.Colors

@Composable
fun EditProfileLayout(
        modifier: Modifier = Modifier,
        model: EditProfileLayoutModel,
        clickedDisabledTextField: () -> Unit = {},
        saveProfileDataButtonClicked: (EditProfileLayoutModel) -> Unit = {}
) {

        val scrollState = rememberScrollState()
        // The state is seeded from model on first composition only. Because remember has no key, a
        // later call with a different model does not reset the edits, but the sections'
        // previousModel argument does pick up the new value.
        var currentModel by remember { mutableStateOf(model) }
        val context = LocalContext.current

        Column(
                modifier =
                        modifier
                                .fillMaxWidth()
                                .background(Colors.onPrimary)
                                .padding(horizontal = 16.dp, vertical = 12.dp)
                                .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
        ) {

                // Every callback copies the latest currentModel and changes one field, so earlier
                // edits are kept. For example, editing name and then surname yields a model
                // holding both new values. Each assignment to the state triggers recomposition
                // with the updated copy.
                ProfilePersonalDataItem(
                        previousModel = model,
                        updatedModel = currentModel,
                        onNameValueChange = { newValue -> currentModel = currentModel.copy(name = newValue) },
                        onSurnameValueChange = { newValue -> currentModel = currentModel.copy(surname = newValue) },
                        onBirthDateValueChange = {
                                newValue -> currentModel = currentModel.copy(birthDate = newValue)
                        },
                        onGenderValueChange = { newValue -> currentModel = currentModel.copy(gender = newValue) },
                        onIdNumberValueChange = { newValue ->
                                currentModel = currentModel.copy(idNumber = newValue)
                        },
                        clickedDisabledTextField = clickedDisabledTextField
                )

                // Like the personal section, this section gets both the untouched model and the
                // edited copy, so it can compare original and current values.
                ProfileContactDataItem(
                        previousModel = model,
                        updatedModel = currentModel,
                        onEmailValueChange = { newValue -> currentModel = currentModel.copy(email = newValue) },
                        onPhoneValueChange = { newValue -> currentModel = currentModel.copy(phone = newValue) },
                        clickedDisabledTextField = clickedDisabledTextField
                )

                // Billing gets individual field values rather than the two models, so it only sees
                // the current edits.
                ProfileBillingInformationDataItem(
                        country = currentModel.country,
                        region = currentModel.region,
                        postalCode = currentModel.postalCode,
                        onCountryValueChange = { newValue ->
                                currentModel = currentModel.copy(country = newValue)
                        },
                        onRegionValueChange = { newValue ->
                                currentModel = currentModel.copy(region = newValue)
                        },
                        onPostalCodeValueChange = { newValue ->
                                currentModel = currentModel.copy(postalCode = newValue)
                        },
                        clickedDisabledTextField = clickedDisabledTextField
                )

                // This is recomputed on every recomposition, so the button's enabled flag follows
                // each keystroke.
                val areRequiredFieldsOk = currentModel.hasRequiredFieldsFilledOut()

                // On click, an empty string from checkRestrictions means the edited copy passes
                // and is sent to saveProfileDataButtonClicked. Any other result is treated as a
                // message to show. In that case the check runs a second time to fetch the message.
                PrimaryButton(
                        modifier = Modifier.padding(vertical = 20.dp).fillMaxWidth(),
                        onClick = {
                                if (model.checkRestrictions(context, currentModel) == "") {
                                        saveProfileDataButtonClicked.invoke(currentModel)
                                } else {
                                        val message = model.checkRestrictions(context, currentModel)
                                        // The message is shown briefly with LENGTH_SHORT, and the
                                        // edited copy stays in state so the user can correct it.
                                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                                }
                        },
                        enabled = areRequiredFieldsOk,
                        text = stringResource(R.string.norrorex_medical_history_save)
                )
        }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
fun PreviewEditProfileLayout() {
        // The preview wraps the form in the app theme with an empty model, so no callbacks are
        // supplied and their no-op defaults apply.
        NorrorexTheme { EditProfileLayout(model = EditProfileLayoutModel.empty()) }
}
