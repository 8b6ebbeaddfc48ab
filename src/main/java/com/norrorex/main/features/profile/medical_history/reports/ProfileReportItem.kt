/*
 * Draws one row of a report list: the report's date line and professional name stacked on the
 * left, a round download icon on the right, and a full-width divider below. Tapping anywhere in
 * the row runs the download callback, and the row holds no state of its own.
 */
package com.norrorex.main.features.profile.medical_history.reports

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norrorex.main.R
import com.norrorex.ui.theme.Colors

/**
 * Emits two children into the caller's layout, the row and then the divider, so the divider sits
 * below the row only when the caller stacks them vertically, as a Column does.
 */
@Composable
fun ProfileReportItem(
    modifier: Modifier = Modifier,
    report: ReportModel,
    downloadButtonClick: () -> Unit = {},
) {
    // The click handler is on the whole row rather than on the icon, so tapping the text also
    // triggers the download.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .clickable { downloadButtonClick() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The caller's modifier is applied here, not to the row; weight(1f) gives the text column
        // all width left after the 32 dp icon, which pushes the icon to the right edge.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = modifier.weight(1f),
        ) {
            // The report's data value is passed as the format argument of the date string
            // resource.
            Text(
                text = stringResource(R.string.norrorex_report_date, report.data),
                modifier = Modifier,
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontSize = 15.sp,
                    lineHeight = 20.sp,
                ),
            )

            Text(
                text = report.professional,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = Colors.searchHintColor,
                    fontSize = 15.sp,
                    lineHeight = 20.sp,
                ),
            )
        }
        // A 45 dp corner radius exceeds half of the 32 dp size, so the corners clamp and the
        // background draws as a circle.
        Box(
            modifier = Modifier
                .size(32.dp)
                .background(
                    color = Colors.selectorBackground,
                    shape = RoundedCornerShape(45.dp),
                ),
            contentAlignment = Alignment.Center,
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
        color = Colors.secondary,
    )
}


@Preview
@Composable
fun PreviewProfileIllnessItem() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Two identical items show how the divider separates consecutive rows.
        ProfileReportItem(report = ReportModel("", "", "21/11/22", "Dr. Ramon y Cajal"))
        ProfileReportItem(report = ReportModel("", "", "21/11/22", "Dr. Ramon y Cajal"))
    }
}
