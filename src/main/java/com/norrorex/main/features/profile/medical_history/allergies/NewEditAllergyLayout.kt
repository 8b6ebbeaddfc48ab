/*
 * Shows a scrollable form for adding a new allergy or editing an existing one, chosen by whether a
 * model is passed. The name, details and severity each live in local Compose state seeded from the
 * model. Saving packs those three values into an AllergyRequestsDTO and hands it to the add or
 * edit callback. Edit mode also shows a delete button that calls its callback with no data.
 */
package com.norrorex.main.features.profile.medical_history.allergies

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norrorex.main.R
import com.norrorex.main.features.profile.medical_history.AllergiesModel
import com.norrorex.main.features.profile.medical_history.AllergyRequestsDTO
import com.norrorex.ui.composable.CancelButton
import com.norrorex.ui.composable.CustomTextField
import com.norrorex.ui.composable.PrimaryButton
import com.norrorex.ui.composable.SeverityRatingBar
import com.norrorex.ui.theme.Colors
import com.norrorex.ui.theme.NorrorexTheme

@Composable
fun NewEditAllergyLayout(
    modifier: Modifier = Modifier,
    model: AllergiesModel? = null,
    onNewAllergyButtonClick: (AllergyRequestsDTO) -> Unit = {},
    onEditAllergyButtonClick: (AllergyRequestsDTO) -> Unit = {},
    onDeleteAllergyButtonClick: () -> Unit = {},
) {

    // The scroll state is held outside the Column so that scrolling survives recomposition,
    // letting fields stay reachable when the keyboard shrinks the space via imePadding.
    val state = rememberScrollState()

    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(state)
            .imePadding()
            .background(Colors.onPrimary)
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .padding(top = 40.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // remember has no key, so the field is seeded from the model only on first composition; if
        // a different model is passed later, the shown text is not reset.
        val input = remember { mutableStateOf(model?.name) }

        Text(
            text = stringResource(
                id = R.string.norrorex_medical_history_allergy_name_hint
            ),
            modifier = Modifier.padding(bottom = 4.dp),
            style = MaterialTheme.typography.bodySmall.copy(
                color = Colors.norrorexPrimary,
                fontSize = 14.sp,
                lineHeight = 18.sp,
            )
        )

        // A null name, as in new mode, is shown as an empty field.
        CustomTextField(
            value = input.value ?: "",
            placeholder = "",
            focus = true,
            onValueChange = {
                input.value = it
            },
            modifier = Modifier.padding(bottom = 24.dp)
        )

        // Seeded and kept the same way as the name field, holding the allergy details.
        val input2 = remember { mutableStateOf(model?.description) }

        Text(
            text = stringResource(
                id = R.string.norrorex_medical_history_allergy_details_hint
            ),
            modifier = Modifier.padding(bottom = 4.dp),
            style = MaterialTheme.typography.bodySmall.copy(
                color = Colors.norrorexPrimary,
                fontSize = 14.sp,
                lineHeight = 18.sp,
            )
        )

        CustomTextField(
            placeholder = "",
            value = input2.value ?: "",
            focus = true,
            onValueChange = {
                input2.value = it
            },
            modifier = Modifier.padding(bottom = 24.dp)
        )

        // Severity is kept as a string because the rating callback below stores it with toString,
        // and the DTO takes it in that form.
        val stateSR = remember { mutableStateOf(model?.severity) }

        Text(
            text = stringResource(
                id = R.string.norrorex_medical_history_allergy_severity
            ),
            modifier = Modifier.padding(bottom = 4.dp),
            style = MaterialTheme.typography.bodySmall.copy(
                color = Colors.norrorexPrimary,
                fontSize = 14.sp,
                lineHeight = 18.sp,
            )
        )

        // With no severity the bar starts at 0; a stored value that is not a whole number makes
        // toInt throw NumberFormatException here.
        val ratingState = stateSR.value?:"0"
        SeverityRatingBar(
            rating = ratingState.toInt()
        ) {
            // Tapping a rating of 3, for example, stores "3", which recomposes the bar with rating
            // 3 and is what a later save sends.
            stateSR.value = it.toString()
        }

        // Drawn in the background colour with weight 1f, so it adds no visible line and serves
        // only as a spacer above the buttons.
        HorizontalDivider(
            modifier = Modifier
                .weight(1f),
            color = Colors.onPrimary
        )

        // A null model selects new mode; the else branch relies on a smart cast to read model.id.
        if(model == null) {
            Text(
                text = stringResource(id = R.string.norrorex_medical_history_required_fields),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 0.dp, vertical = 16.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = Colors.textViewHintColor,
                    fontSize = 11.sp,
                    lineHeight = 13.sp,
                )
            )

            // The id is an empty string because a new entry has none yet. The button is enabled
            // only once the name is non-empty, so a name of "  " still enables it. Empty details
            // and severity fall back to "" and "0".
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth(),
                onClick = {
                    onNewAllergyButtonClick(AllergyRequestsDTO(
                        description = input2.value ?: "",
                        id = "",
                        name = input.value ?: "",
                        severity = stateSR.value ?: "0"
                    ))
                },
                enabled = !input.value.isNullOrEmpty(),
                text = stringResource(R.string.norrorex_medical_history_save)
            )
        }else{
            // Keeps the model's id so the callback can tell which entry the edited values replace.
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth(),
                onClick = {
                    onEditAllergyButtonClick(AllergyRequestsDTO(
                        description = input2.value ?: "",
                        id = model.id,
                        name = input.value ?: "",
                        severity = stateSR.value ?: "0"
                    ))
                },
                text = stringResource(R.string.norrorex_medical_history_save)
            )
            // The delete callback is passed straight through and gets no DTO; the caller has to
            // know which allergy is being shown.
            CancelButton(
                Modifier
                    .fillMaxWidth(),
                onClick = onDeleteAllergyButtonClick,
                text = stringResource(R.string.norrorex_medical_history_delete)
            )
        }

    }

}

@Preview(showSystemUi = true)
@Composable
fun PreviewNewEditAllergyLayout(){
    NorrorexTheme {
        // With no model the preview shows new mode; the empty trailing lambda binds to
        // onDeleteAllergyButtonClick, the last parameter.
        NewEditAllergyLayout(){

        }
    }
}
