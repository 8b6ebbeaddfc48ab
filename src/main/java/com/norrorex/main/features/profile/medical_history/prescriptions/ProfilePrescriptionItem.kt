/*
 * Renders one prescription as a tappable row, with the title over the professional line in a
 * weighted text column, a round download icon at the end, and a full-width divider below. Taps
 * anywhere on the row go to the download callback, and the preview stacks two sample items.
 */
package com.norrorex.main.features.profile.medical_history.prescriptions

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norrorex.main.R
import com.norrorex.ui.theme.Colors

/**
 * Emits the row and the divider as two siblings with no wrapping container, so the caller must
 * place it in a vertical layout for the divider to sit beneath the row.
 */
@Composable
fun ProfilePrescriptionItem(
    modifier: Modifier = Modifier,
    prescription: PrescriptionModel,
    onDownloadPrescriptionButtonClick: () -> Unit = {}
) {
    // Clickable covers the whole row, so tapping the text or the icon calls
    // onDownloadPrescriptionButtonClick; with the default empty lambda, taps do nothing.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .clickable(onClick = onDownloadPrescriptionButtonClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start
    ) {
        // The caller's modifier gets weight(1f), so this column takes all the width left after the
        // 32 dp icon and long text wraps instead of pushing the icon out.
        Column(
            modifier = modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = prescription.title,
                modifier = Modifier,
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontSize = 15.sp,
                    lineHeight = 20.sp,
                )
            )
            Text(
                text = prescription.professional,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = Colors.searchHintColor,
                    fontSize = 15.sp,
                    lineHeight = 20.sp,
                )
            )
        }

        // A 45 dp corner on a 32 dp box is more than half a side, so the corners shrink to fit and
        // the background draws as a circle.
        Box(
            Modifier
                .size(32.dp)
                .background(
                    color = Colors.selectorBackground,
                    shape = RoundedCornerShape(45.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.ic_download),
                contentDescription = "report_download",
            )
        }
    }

    HorizontalDivider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        thickness = 1.dp,
        color = Colors.secondary
    )
}

@Preview(showBackground = true)
@Composable
fun PreviewProfileIllnessItem() {
    // Two identical items are stacked to preview the divider between rows.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ProfilePrescriptionItem(
            prescription = PrescriptionModel("", "", "Ibuprofeno", "Dr. Ramon y Cajal")
        )

        ProfilePrescriptionItem(
            prescription = PrescriptionModel("", "", "Ibuprofeno", "Dr. Ramon y Cajal")
        )
    }
}
