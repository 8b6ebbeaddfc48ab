/*
 * Shows a profile's medications in Compose, as either an empty-state screen or a scrollable list
 * of rows. ProfileMedicationsLayout picks the branch from whether the list is empty. Both branches
 * show the same add button, which calls onAddNewMedicationButtonClick. Each list row passes its
 * own model to onEditMedicationButtonClick. The two previews cover one branch each.
 */
package com.norrorex.main.features.profile.medical_history.medications

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norrorex.main.R
import com.norrorex.main.features.profile.medical_history.MedicationsModel
import com.norrorex.ui.composable.FloatingButton
import com.norrorex.ui.theme.Colors

/**
 * Holds no state. The caller owns the list and handles both callbacks. The caller's modifier goes
 * only on each branch's outer container, so the list branch's button Box ignores it.
 */
@Composable
fun ProfileMedicationsLayout(
    modifier: Modifier = Modifier,
    medications: List<MedicationsModel>,
    onAddNewMedicationButtonClick: () -> Unit = {},
    onEditMedicationButtonClick: (MedicationsModel) -> Unit = {}
) {
    // Branch rule: an empty list gives the centered illustration, headline, description and add
    // button. One or more medications give the list.
    if (medications.isEmpty()) {
       Column(
           modifier = modifier
               .fillMaxSize()
               .background(Colors.onPrimary)
               .padding(horizontal = 16.dp)
               .padding(bottom = 32.dp),
           verticalArrangement = Arrangement.Center,
           horizontalAlignment = Alignment.CenterHorizontally
       ) {
           Image(
               modifier = Modifier
                   .padding(top = 110.dp)
                   .fillMaxWidth()
                   .height(230.dp),
               painter = painterResource(R.drawable.ic_empty_allergies),
               contentDescription = "empty_allergies"
           )
           Text(
               modifier = Modifier.padding(top = 70.dp),
               text = stringResource(R.string.norrorex_medical_history_add_medication_empty_info),
               style = MaterialTheme.typography.bodyMedium
                   .copy(
                       color = Colors.norrorexPrimary,
                       fontSize = 28.sp,
                       lineHeight = 34.sp
                   ),
               textAlign = TextAlign.Center
           )

           // weight(1f) makes this text take all the height left in the Column, which pushes the
           // add button down to the bottom padding. Because of this, Arrangement.Center has no
           // visible effect while this weighted child is present.
           Text(
               modifier = Modifier
                   .weight(1f)
                   .padding(top = 16.dp),
               text = stringResource(R.string.norrorex_medical_history_medications_description),
               style = MaterialTheme.typography.bodyMedium
                   .copy(
                       color = Colors.textViewHintColor,
                       fontSize = 17.sp,
                       lineHeight = 22.sp,
                   ),
               textAlign = TextAlign.Center
           )

           FloatingButton(
               modifier = Modifier.size(36.dp), iconId = R.drawable.norrorex_ic_add
           ) { onAddNewMedicationButtonClick() }
       }
    } else {
        // The LazyColumn and the Box below are emitted as siblings into the caller's layout, with
        // no wrapper. Where they end up depends on that parent: in an overlapping parent such as a
        // Box, the button floats over the list.
        LazyColumn(
            modifier = modifier
                .fillMaxSize()
                .background(Colors.onPrimary)
                .padding(horizontal = 16.dp)
        ) {
            // With key = null, each row is identified by its index. Any remembered row state
            // therefore follows the position, not the medication, when items are inserted or
            // removed.
            items(medications.size, key = null) { index ->
                val medication = medications[index]
                // The trailing lambda is this row's click handler. It captures the medication at
                // this index, so the edit callback gets that exact model.
                ProfileMedicationItem(medication = medication) {
                    onEditMedicationButtonClick(medication)
                }
            }
        }

        // Uses a fresh Modifier rather than the caller's. It fills the available space and anchors
        // the button at bottom-center, 32dp above the edge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 32.dp),
            contentAlignment = Alignment.BottomCenter,
        ) {
            FloatingButton(
                modifier = Modifier.size(36.dp), iconId = R.drawable.norrorex_ic_add
            ) {
                onAddNewMedicationButtonClick()
            }
        }
    }
}

@Preview
@Composable
fun PreviewProfileMedicationsLayout() {
    // The second constructor argument is passed by position between named ones, which Kotlin
    // allows because it stays in its own slot. Both entries share an empty id, which is fine here
    // because rows are keyed by index.
    ProfileMedicationsLayout(
        medications = listOf(
            MedicationsModel(
                id = "",
                "Ibuprofeno",
                posology = "Cada 8h 4mg",
                description = "Detalles del tratamiento",
                customerHash = "",
                createdAt = "27/10/21",
                updatedAt = "",
                deletedAt = ""
            ),
            MedicationsModel(
                id = "",
                "Paracetamol",
                posology = "Cada 8h 4mg",
                description = "Detalles del tratamiento",
                customerHash = "",
                createdAt = "27/10/21",
                updatedAt = "",
                deletedAt = ""
            ),
        )
    )
}

@Preview
@Composable
fun PreviewProfileEmptyMedicationsLayout() {
    // An empty list makes this preview render the empty-state branch.
    ProfileMedicationsLayout(
        medications = listOf()
    )
}
