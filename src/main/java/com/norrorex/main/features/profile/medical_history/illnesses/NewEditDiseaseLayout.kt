/*
 * Renders a scrollable form for creating or editing one disease entry and passes the result to
 * callbacks instead of storing it. With no disease passed, the form starts blank and shows a
 * required-fields note and a save button that builds a new DiseasesModel with empty id and
 * customerHash. With a disease passed, its values seed the inputs, save keeps that disease's id
 * and customerHash, and a delete button is added. Four remembered states hold the field text and
 * are read only when a button is pressed. Both branches send createdAt, updatedAt and deletedAt as
 * empty strings.
 */
package com.norrorex.main.features.profile.medical_history.illnesses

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norrorex.main.R
import com.norrorex.main.features.profile.medical_history.DiseasesModel
import com.norrorex.ui.composable.CancelButton
import com.norrorex.ui.composable.CustomTextField
import com.norrorex.ui.composable.PrimaryButton
import com.norrorex.ui.composable.TextWithPicker
import com.norrorex.ui.theme.Colors
import com.norrorex.ui.theme.NorrorexTheme

@Composable
fun NewEditDiseaseLayout(
    modifier: Modifier = Modifier,
    disease: DiseasesModel? = null,
    onNewDiseaseButtonClick: (diseasesModel: DiseasesModel) -> Unit = {},
    onEditDiseaseButtonClick: (diseasesModel: DiseasesModel) -> Unit = {},
    onDeleteDiseaseButtonClick: () -> Unit = {},
) {
    val scrollState = rememberScrollState()

    // These states are remembered without keys, so they take the disease's values only on first
    // composition; if a different disease is passed later while this stays composed, the fields
    // keep the old text.
    var name by remember { mutableStateOf( disease?.name) }
    var diagnosisDate by remember { mutableStateOf(disease?.diagnosisDate) }
    var resolutionDate by remember { mutableStateOf(disease?.resolutionDate) }
    var description by remember { mutableStateOf( disease?.description) }


    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .background(Colors.onPrimary)
            .imePadding()
            .padding(horizontal = 16.dp).padding(top = 40.dp, bottom = 16.dp),
        verticalArrangement =  Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = stringResource(R.string.norrorex_medical_history_disease_name_hint),
            style = MaterialTheme.typography.bodySmall.copy(color = Colors.norrorexPrimary, fontSize = 14.sp, lineHeight = 18.sp),
            modifier = Modifier.padding(bottom = 4.dp)
        )
        // A null name is shown as an empty field, and the first edit replaces null with text,
        // which is what can later enable save.
        CustomTextField(
            Modifier.padding(bottom = 24.dp),
            name.orEmpty(),
            "",
            true,
            false,
            {name = it}
        )

        Text(
            text = stringResource(R.string.norrorex_medical_history_disease_diagnosis_date) + "*",
            style = MaterialTheme.typography.bodySmall.copy(color = Colors.norrorexPrimary, fontSize = 14.sp, lineHeight = 18.sp),
            modifier = Modifier.padding(bottom = 4.dp)
        )
        // The picker gets an empty string while the date is still null, and its callback stores
        // whatever text it reports.
        TextWithPicker(
            modifier = Modifier.padding(bottom = 24.dp),
            value = diagnosisDate.orEmpty(),
            enabled = true,
            onValueChange = { text -> diagnosisDate = text }
        )

        Text(
            text = stringResource(R.string.norrorex_medical_history_disease_resolution_date),
            style = MaterialTheme.typography.bodySmall.copy(color = Colors.norrorexPrimary, fontSize = 14.sp, lineHeight = 18.sp),
            modifier = Modifier.padding(bottom = 4.dp)
        )
        TextWithPicker(
            modifier = Modifier.padding(bottom = 24.dp),
            value = resolutionDate.orEmpty(),
            enabled = true,
            onValueChange = { text -> resolutionDate = text }
        )

        Text(
            text = stringResource(R.string.norrorex_medical_history_allergy_details_hint),
            style = MaterialTheme.typography.bodySmall.copy(color = Colors.norrorexPrimary, fontSize = 14.sp, lineHeight = 18.sp),
            modifier = Modifier.padding(bottom = 4.dp)
        )
        CustomTextField(
            Modifier,
            description.orEmpty(),
            "",
            true,
            false,
            {text -> description = text}
        )

        HorizontalDivider(
            color = Colors.onPrimary,
            modifier = Modifier.weight(1f)
        )

        // This reference check against null picks the mode, and it also lets the else branch read
        // disease.id and disease.customerHash without null handling.
        if (disease === null) {
            Text(
                text = stringResource(R.string.norrorex_medical_history_required_fields),
                modifier = Modifier.fillMaxWidth()
                    .padding(vertical = 16.dp),
                style = MaterialTheme.typography.bodyMedium
                    .copy(color = Colors.textViewHintColor, fontSize = 11.sp, lineHeight = 13.sp),
                textAlign = TextAlign.Center
            )

            // Save is enabled only when both name and diagnosisDate hold at least one character;
            // for example, name "Flu" with a null date keeps it disabled.
            PrimaryButton(
                Modifier.fillMaxWidth(),
                {
                    // Example: name "Asthma", description "" and resolutionDate "" produce a model
                    // with description and resolutionDate set to null. A description never touched
                    // stays null, because ifEmpty runs only on a non-null value.
                    onNewDiseaseButtonClick.invoke(
                        DiseasesModel(
                            id = "",
                            name = name.orEmpty(),
                            description = description?.ifEmpty { null },
                            customerHash = "",
                            diagnosisDate = diagnosisDate,
                            resolutionDate = resolutionDate?.ifEmpty { null },
                            createdAt = "",
                            updatedAt = "",
                            deletedAt = "",
                        )
                    )
                },
                !name.isNullOrEmpty() && !diagnosisDate.isNullOrEmpty(),
                stringResource(R.string.norrorex_medical_history_save)
            )
        } else {
            // Edit-mode save stays disabled until the name is non-empty; a disease saved without
            // a diagnosis date keeps it empty.
            PrimaryButton(
                Modifier.fillMaxWidth(),
                {
                    // diagnosisDate is passed unchanged here, so it may be null or empty.
                    // Description and resolutionDate still turn an empty string into null.
                    onEditDiseaseButtonClick.invoke(
                        DiseasesModel(
                            id = disease.id,
                            name = name.orEmpty(),
                            description = description?.ifEmpty { null },
                            customerHash = disease.customerHash,
                            diagnosisDate = diagnosisDate,
                            resolutionDate = resolutionDate?.ifEmpty { null },
                            createdAt = "",
                            updatedAt = "",
                            deletedAt = "",
                        )
                    )
                },
                !name.isNullOrEmpty(),
                stringResource(R.string.norrorex_medical_history_save)
            )
            // Delete hands no model or id to its callback, only the click itself.
            CancelButton(
                Modifier.fillMaxWidth(),
                {
                    onDeleteDiseaseButtonClick.invoke()
                },
                stringResource(R.string.norrorex_medical_history_delete)
            )
        }
    }
}


/**
 * The preview passes no arguments, so it always shows the new-disease mode with no-op callbacks.
 */
@Preview(showBackground = true)
@Composable
fun PreviewNewEditDiseaseLayout() {
    NorrorexTheme {
        NewEditDiseaseLayout()
    }
}
