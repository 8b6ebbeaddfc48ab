/*
 * Shows a scrolling form for adding or editing a medication, keeping name, posology and details in
 * local Compose state seeded from the optional model. With no model it shows a required-fields
 * note and a save button that passes a request with an empty id to the new-medication callback.
 * With a model, save passes the model's id to the edit callback, and a second button calls the
 * delete callback. Both save buttons are enabled only while name and posology are non-empty;
 * details may stay blank.
 */
package com.norrorex.main.features.profile.medical_history.medications

import androidx.compose.foundation.background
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norrorex.main.R
import com.norrorex.main.features.profile.medical_history.MedicationsModel
import com.norrorex.main.features.profile.medical_history.MedicationsRequestsDTO
import com.norrorex.ui.composable.CancelButton
import com.norrorex.ui.composable.CustomTextField
import com.norrorex.ui.composable.PrimaryButton
import com.norrorex.ui.theme.Colors
import com.norrorex.ui.theme.NorrorexTheme

/**
 * Passing or omitting `medication` is what chooses between the new and edit modes; every callback
 * defaults to a no-op, so an unset callback makes its button do nothing.
 */
@Composable
fun NewEditMedicationLayout(
    modifier: Modifier = Modifier,
    medication: MedicationsModel? = null,
    onNewMedicationButtonClick: (MedicationsRequestsDTO) -> Unit = {},
    onEditMedicationButtonClick: (MedicationsRequestsDTO) -> Unit = {},
    onDeleteMedicationButtonClick: () -> Unit = {},
){
    val scroll = rememberScrollState()

    // `remember` has no key, so these fields take their values from `medication` only on first
    // composition; a different model passed later will not reset them. Null model values stay null
    // until the user types.
    var nameValue by remember { mutableStateOf(medication?.name) }
    var posologyValue by remember { mutableStateOf(medication?.posology) }
    var detailsValue by remember { mutableStateOf(medication?.description) }

    // The two padding calls add together, giving 16dp on each side, 40dp at the top and 16dp at
    // the bottom. `imePadding` makes room for the on-screen keyboard inside the scrolled area.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(scroll)
            .imePadding()
            .background(Colors.onPrimary)
            .padding(
                horizontal = 16.dp,
                vertical = 0.dp
            )
            .padding(
                top = 40.dp,
                bottom = 16.dp
            ),
    ){
        Text(
            text = stringResource(R.string.norrorex_medical_history_medication_name_hint),
            modifier = Modifier
                .padding(bottom = 4.dp),
            style = MaterialTheme.typography.bodySmall.copy(
                color = Colors.norrorexPrimary,
                fontSize = 14.sp,
                lineHeight = 18.sp
            )
        )

        // A null name is shown as an empty string. Once the user edits the field, the state holds
        // a string; clearing it leaves "" rather than null, and `isNullOrEmpty` treats both the
        // same.
        CustomTextField(
            modifier = Modifier
                .padding(bottom = 24.dp),
            value = nameValue ?: "",
            placeholder = "",
            singleLine = true,
            onValueChange = {nameValue = it}
        )

        Text(
            text = stringResource(R.string.norrorex_medical_history_medication_posology_hint),
            modifier = Modifier
                .padding(bottom = 4.dp),
            style = MaterialTheme.typography.bodySmall.copy(
                color = Colors.norrorexPrimary,
                fontSize = 14.sp,
                lineHeight = 18.sp
            )
        )

        CustomTextField(
            modifier = Modifier
                .padding(bottom = 8.dp),
            value = posologyValue ?: "",
            placeholder = "",
            singleLine = true,
            onValueChange = {posologyValue = it}
        )

        // Hint text set right-aligned under the posology field; it is only a display string and
        // does not check what the user types.
        Text(
            text = stringResource(R.string.norrorex_medical_history_medication_posology_hint_value),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp),
            style = MaterialTheme.typography.bodyMedium.copy(
                color = Colors.searchHintColor,
                fontSize = 13.sp,
                lineHeight = 18.sp
            ),
            textAlign = TextAlign.End
        )

        Text(
            text = stringResource(R.string.norrorex_medical_history_medication_details_hint),
            modifier = Modifier
                .padding(bottom = 4.dp),
            style = MaterialTheme.typography.bodySmall.copy(
                color = Colors.norrorexPrimary,
                fontSize = 14.sp,
                lineHeight = 18.sp
            )
        )

        // The details field has no modifier, so it gets no bottom spacing like the other fields.
        // It is optional and never affects whether a button is enabled.
        CustomTextField(
            value = detailsValue ?: "",
            placeholder = "",
            singleLine = true,
            onValueChange = {detailsValue = it}
        )

        // The weight lets this divider take leftover height, which pushes the buttons toward the
        // bottom. It is drawn in the background colour, so it serves as invisible spacing.
        HorizontalDivider(
            modifier = Modifier.weight(1f),
            color = Colors.onPrimary,
        )
        // A null model means a new entry, so only this branch shows the required-fields note.
        if (medication == null){
            Text(
                text = stringResource(R.string.norrorex_medical_history_required_fields),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 0.dp,
                        vertical = 16.dp
                    ),
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = Colors.textViewHintColor,
                    fontSize = 11.sp,
                    lineHeight = 13.sp,

                    ),
                textAlign = TextAlign.Center
            )

            // Null fields are sent as "" and the id is left empty for a new record. For example,
            // name "Ibuprofen" with empty posology leaves the button disabled until posology has
            // at least one character.
            PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                onClick ={
                    onNewMedicationButtonClick(
                        MedicationsRequestsDTO(
                            description = detailsValue ?: "",
                            id = "",
                            name = nameValue?: "",
                            posology = posologyValue ?: ""
                        )
                    )
                },
                enabled = !nameValue.isNullOrEmpty() && !posologyValue.isNullOrEmpty(),
                text = stringResource(R.string.norrorex_medical_history_save),
            )

        }else{
            // `medication` is a non-null parameter in this branch, so `medication.id` compiles
            // without a null check; the request keeps the existing record's id.
            PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                onClick ={
                    onEditMedicationButtonClick(
                        MedicationsRequestsDTO(
                            description = detailsValue?:"",
                            id = medication.id,
                            name = nameValue?:"",
                            posology = posologyValue?:""
                        )
                    )
                },
                enabled = !nameValue.isNullOrEmpty() && !posologyValue.isNullOrEmpty(),
                text = stringResource(R.string.norrorex_medical_history_save)
            )


            // Styled as a cancel button but labelled delete. It calls the delete callback
            // directly, with no data and no confirmation step here.
            CancelButton(
                modifier = Modifier
                    .fillMaxWidth(),
                onClick = { onDeleteMedicationButtonClick() },
                text = stringResource(R.string.norrorex_medical_history_delete),
            )
        }
    }
}

@Preview
@Composable
fun PreviewNewEditMedicationLayout(){
    NorrorexTheme {
        // With every argument left at its default, the preview shows the new-medication form with
        // empty fields and a disabled save button.
        NewEditMedicationLayout()
    }
}
