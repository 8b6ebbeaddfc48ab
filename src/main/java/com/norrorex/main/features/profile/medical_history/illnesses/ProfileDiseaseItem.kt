/*
 * Renders one disease entry in a medical-history list: a full-width, clickable column showing the
 * name and diagnosis date on one row, then optional resolution and description lines in the hint
 * color, closed by a divider. A second composable stacks two sample entries.
 */
package com.norrorex.main.features.profile.medical_history.illnesses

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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norrorex.main.features.profile.medical_history.DiseasesModel
import com.norrorex.ui.theme.Colors

/**
 * The caller's modifier comes first, with fillMaxWidth and clickable appended, so the whole entry,
 * divider included, is one click target.
 */
@Composable
fun ProfileDiseaseItem(
    modifier: Modifier = Modifier,
    disease: DiseasesModel,
    onClick: () -> Unit = {}
) {
    Column(
        modifier.fillMaxWidth().clickable(onClick = onClick),
        Arrangement.Top,
        Alignment.Start
    ) {
        Row(
            Modifier.fillMaxWidth().padding(top = 16.dp),
            Arrangement.Start,
            Alignment.CenterVertically
        ) {
            // weight(1f) gives the name all the width the date leaves over, so the date sits at
            // the end edge and a long name wraps.
            Text(
                disease.name, Modifier.weight(1f),
                style = MaterialTheme.typography.bodyMedium.copy(fontSize = 15.sp, lineHeight = 20.sp)
            )
            // orEmpty shows a null diagnosis date as an empty Text, so the row keeps the same
            // layout.
            Text(
                disease.diagnosisDate.orEmpty(),
                style = MaterialTheme.typography.bodyMedium.copy(fontSize = 15.sp, lineHeight = 20.sp),
            )
        }
        // Only a null resolution date skips this line. An empty string still renders, as just
        // "Resolución ".
        disease.resolutionDate?.let {
            Text(
                text = "Resolución $it", modifier = Modifier.padding(top = 4.dp),
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontSize = 15.sp,
                    lineHeight = 20.sp,
                    color = Colors.textViewHintColor
                )
            )
        }
        // As above, a null description is skipped, while an empty one still adds an empty Text
        // with its 4.dp top padding.
        disease.description?.let {
            Text(
                it, Modifier.padding(top = 4.dp),
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontSize = 15.sp,
                    lineHeight = 20.sp,
                    color = Colors.textViewHintColor
                )
            )
        }
        // The divider has top padding only, so the spacing below it comes from the next entry's
        // 16.dp row padding.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            thickness = 1.dp,
            color = Colors.secondary
        )
    }
}

@Composable
fun PreviewProfileIllnessItem() {
    Column(Modifier, Arrangement.Top, Alignment.Start) {
        ProfileDiseaseItem(
            disease = DiseasesModel(
                "",
                "Hernia de Hiato",
                "Provoca incomodidad en el estomago",
                "",
                "27/10/21",
                "27/10/21",
                "",
                "",
                ""
            )
        )
        // Passes null as the last constructor argument where the first sample passes an empty
        // string.
        ProfileDiseaseItem(
            disease = DiseasesModel(
                "",
                "Hernia de Hiato",
                "",
                "",
                "27/10/21",
                "",
                "",
                "",
                null
            )
        )
    }
}
