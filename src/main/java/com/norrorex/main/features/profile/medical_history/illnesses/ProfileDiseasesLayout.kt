/*
 * Renders the disease section of a profile screen, and the layout depends on whether the list is
 * empty. An empty list gets a centred illustration, a title, a description and an add button. A
 * non-empty list gets a scrolling column of disease rows, with an add button placed near the
 * bottom. Taps go back to the caller through the add and edit callbacks, and two previews cover
 * the two branches.
 */
package com.norrorex.main.features.profile.medical_history.illnesses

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
import com.norrorex.main.features.profile.medical_history.DiseasesModel
import com.norrorex.ui.composable.FloatingButton
import com.norrorex.ui.theme.Colors

@Composable
fun ProfileDiseasesLayout(
    modifier: Modifier = Modifier,
    diseases: List<DiseasesModel>,
    onAddNewDiseaseButtonClick: () -> Unit = {},
    onEditDiseaseButtonClick: (DiseasesModel) -> Unit = {},
) {
    if (diseases.isEmpty()) {
        Column(
            modifier =
                modifier
                    .fillMaxSize()
                    .background(Colors.onPrimary)
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_illnesses_empty),
                contentDescription = "empty_allergies",
                modifier =
                    Modifier
                        .padding(top = 110.dp)
                        .fillMaxWidth()
                        .height(230.dp),
            )
            Text(
                text = stringResource(R.string.norrorex_medical_history_add_diseases_empty_info),
                modifier =
                    Modifier
                        .padding(top = 70.dp),
                style =
                    MaterialTheme.typography.bodyMedium.copy(
                        color = Colors.norrorexPrimary,
                        fontSize = 28.sp,
                        lineHeight = 34.sp,
                    ),
                textAlign = TextAlign.Center,
            )
            Text(
                text = stringResource(R.string.norrorex_medical_history_diseases_description),
                modifier =
                    Modifier
                        .weight(1f)
                        .padding(top = 16.dp),
                style =
                    MaterialTheme.typography.bodyMedium.copy(
                        color = Colors.textViewHintColor,
                        fontSize = 17.sp,
                        lineHeight = 22.sp,
                    ),
                textAlign = TextAlign.Center,
            )
            // Uses the same add callback as the list branch, so the caller gets one event whether
            // or not any diseases exist yet.
            FloatingButton(Modifier.size(36.dp), R.drawable.norrorex_ic_add, {
                onAddNewDiseaseButtonClick()
            })
        }
    } else {
        // This branch emits the list and the button Box as two sibling roots with no wrapper
        // around them, so the caller's layout decides how they stack.
        LazyColumn(
            modifier =
                modifier
                    .fillMaxSize()
                    .background(Colors.onPrimary)
                    .padding(horizontal = 16.dp),
        ) {
            // No key is passed, so rows are keyed by position, which means identical entries like
            // the ones in the preview are accepted.
            items(diseases) {
                // Each row's click lambda captures that row's own model, so the edit callback
                // receives the disease that was tapped.
                ProfileDiseaseItem(Modifier, it, { onEditDiseaseButtonClick(it) })
            }
        }
        // Builds its modifier from a fresh Modifier, not the caller's. It fills the available size
        // so that BottomCenter places the add button 32 dp above the bottom edge.
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(bottom = 32.dp),
            contentAlignment = Alignment.BottomCenter,
        ) {
            FloatingButton(Modifier.size(36.dp), R.drawable.norrorex_ic_add, {
                onAddNewDiseaseButtonClick()
            })
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewProfileIllnessesLayout() {
    // Two identical entries with empty ids show rows that have a diagnosis date and no resolution
    // date.
    ProfileDiseasesLayout(
        diseases =
            listOf(
                DiseasesModel(
                    id = "",
                    name = "Hernia de Hiato",
                    createdAt = "",
                    customerHash = "",
                    diagnosisDate = "27/10/21",
                    resolutionDate = null,
                    description = "",
                    updatedAt = "",
                    deletedAt = null,
                ),
                DiseasesModel(
                    id = "",
                    name = "Hernia de Hiato",
                    createdAt = "",
                    customerHash = "",
                    diagnosisDate = "27/10/21",
                    resolutionDate = null,
                    description = "",
                    updatedAt = "",
                    deletedAt = null,
                ),
            ),
    )
}

@Preview(showBackground = true)
@Composable
fun PreviewProfileEmptyIllnessesLayout() {
    // Relies on the default no-op callbacks and an empty list to show the empty-state branch.
    ProfileDiseasesLayout(
        diseases = emptyList(),
    )
}
