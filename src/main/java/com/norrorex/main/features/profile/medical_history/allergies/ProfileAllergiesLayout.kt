/*
 * Renders the allergies section of a profile's medical history. An empty list gets a centered
 * placeholder: an illustration, a heading, a description and an add button. Any other list gets a
 * scrolling list of allergy rows, with the add button pinned near the bottom. The layout keeps no
 * state of its own and passes taps up through its two callbacks. Two previews show a filled list
 * and the empty case.
 */
package com.norrorex.main.features.profile.medical_history.allergies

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
import com.norrorex.main.features.profile.medical_history.AllergiesModel
import com.norrorex.ui.composable.FloatingButton
import com.norrorex.ui.theme.Colors

@Composable
fun ProfileAllergiesLayout(
    modifier: Modifier = Modifier,
    allergies: List<AllergiesModel>,
    onAddNewAllergyButtonClick: () -> Unit = {},
    editAllergyButtonClick: (AllergiesModel) -> Unit = {}
) {
    // The branch depends only on whether the list is empty, so a single allergy is enough to
    // switch from the placeholder to the list.
    if (allergies.isEmpty()) {
        Column(
            modifier
                .fillMaxSize()
                .background(Colors.onPrimary)
                .padding(horizontal = 16.dp)
                .padding( bottom = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_empty_allergies),
                contentDescription = "empty_allergies",
                modifier = Modifier
                    .padding(top = 110.dp)
                    .fillMaxWidth()
                    .height(230.dp)
            )

            Text(
                modifier = Modifier.padding(top = 70.dp),
                text = stringResource(id = R.string.norrorex_medical_history_add_allergy_empty_info),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = Colors.norrorexPrimary,
                    fontSize = 28.sp,
                    lineHeight = 34.sp,
                ),
            )

            // weight(1f) makes this text take up all the vertical space left in the Column, which
            // pushes the FloatingButton down to the column's bottom padding instead of leaving it
            // centered with the rest.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 16.dp),
                text = stringResource(id = R.string.norrorex_medical_history_allergies_description),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = Colors.textViewHintColor,
                    fontSize = 17.sp,
                    lineHeight = 22.sp,
                ),
            )

            // Uses the same add callback as the list branch, so both states start adding an
            // allergy the same way.
            FloatingButton(
                Modifier.size(36.dp),
                R.drawable.norrorex_ic_add,
                onAddNewAllergyButtonClick
            )
        }
    } else {
        LazyColumn(
            modifier
                .fillMaxSize()
                .background(Colors.onPrimary)
                .padding(horizontal = 16.dp)
        ) {
            items(allergies) {
                // Each row's click sends its own AllergiesModel to editAllergyButtonClick, so the
                // caller knows which entry to edit.
                ProfileAllergiesItem(allergy = it, onClick = {
                    editAllergyButtonClick(it)
                })
            }
        }
        // The LazyColumn and this Box are separate siblings, so how they stack depends on the
        // parent hosting this composable. The Box uses a fresh Modifier, not the caller's
        // modifier, and fills the available space to place the button bottom-center, 32dp above
        // the edge.
        Box(modifier = Modifier.fillMaxSize().padding(bottom = 32.dp), contentAlignment = Alignment.BottomCenter){
            FloatingButton(
                Modifier.size(36.dp),
                R.drawable.norrorex_ic_add,
                onAddNewAllergyButtonClick
            )
        }
    }
}

@Preview
@Composable
fun PreviewProfileAllergiesLayout(
) {
    // The sample entries mix null and non-null values in the fourth argument, so the preview shows
    // rows both with and without that field.
    ProfileAllergiesLayout(allergies = listOf(
        AllergiesModel("", "Polen", "", null, "", "", "", null),
        AllergiesModel("", "Polen", "", "Provoca taquicardias", "", "", "", null),
        AllergiesModel("", "Polvo","", null, "", "", "", null)
    ))
}

@Preview
@Composable
fun PreviewProfileEmptyAllergiesLayout(
) {
    // An empty list previews the placeholder branch.
    ProfileAllergiesLayout(allergies = emptyList())
}
