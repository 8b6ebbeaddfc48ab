/*
 * Renders one medication entry as a tappable row: a top line with the name and the creation date,
 * then the posology and, when present, the description in the hint color, closed by a divider. The
 * caller's modifier is applied to the outer column before click handling, and the default onClick
 * does nothing, so a row stays inert unless a handler is passed. A preview stacks two sample
 * entries.
 */
package com.norrorex.main.features.profile.medical_history.medications

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norrorex.main.features.profile.medical_history.MedicationsModel
import com.norrorex.ui.theme.Colors

@Composable
fun ProfileMedicationItem(
    modifier: Modifier = Modifier,
    medication: MedicationsModel,
    onClick: () -> Unit = {},
) {
    // The click target is the whole column, divider padding included, because clickable is chained
    // onto the full-width modifier.
    Column(
        modifier = modifier.fillMaxWidth().clickable { onClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = medication.name,
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontSize = 15.sp,
                    lineHeight = 20.sp,
                ),
            )
            Text(
                text = medication.createdAt,
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontSize = 15.sp,
                    lineHeight = 20.sp,
                ),
            )
        }
        Text(
            modifier = Modifier.padding(top = 4.dp),
            text = medication.posology,
            style = MaterialTheme.typography.bodyMedium.copy(
                color = Colors.textViewHintColor,
                fontSize = 15.sp,
                lineHeight = 20.sp,
            ),
        )
        // A null description skips this line entirely, so the row ends after the posology; any
        // non-null value is shown exactly as given.
        medication.description?.let { description ->
            Text(
                modifier = Modifier.padding(top = 4.dp),
                text = description,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = Colors.textViewHintColor,
                    fontSize = 15.sp,
                    lineHeight = 20.sp,
                ),
            )
        }

        // The divider sits 16dp below the last text and spans the full width, separating one item
        // from the next in a list.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            thickness = 1.dp,
            color = Colors.secondary,
        )
    }
}

@Composable
@Preview(showBackground = true, showSystemUi = true)
fun PreviewProfileIllnessItem() {
    // A plain column without scrolling, so both items stack to show how consecutive rows look.
    Column(modifier = Modifier) {
        ProfileMedicationItem(
            medication = MedicationsModel(
                "",
                "Ibuprofeno",
                "Cada 8h 4mg",
                "Detalles del tratamiento",
                "",
                "27/10/21",
                "",
                "",
            ),
        )
        ProfileMedicationItem(
            medication = MedicationsModel(
                "",
                "Paracetamol",
                "Cada 8h 4mg",
                "",
                "",
                "27/10/21",
                "",
                "",
            ),
        )
    }
}
