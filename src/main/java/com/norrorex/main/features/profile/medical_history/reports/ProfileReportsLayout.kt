/*
 * Shows a profile's medical-history reports from a ReportLayoutModel in one of three states: a
 * loading indicator, an empty-state placeholder, or a scrolling list of report rows. The loading
 * flag is checked before the report list. A download tap on a row reaches the caller's callback
 * with that row's ReportModel. Two previews render the list state and the empty state.
 */
package com.norrorex.main.features.profile.medical_history.reports

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import com.norrorex.ui.composable.LoadingLayout
import com.norrorex.ui.theme.Colors

/**
 * The caller's modifier is applied only to the empty-state Column and the LazyColumn. The download
 * callback defaults to a no-op, so previews can leave it out.
 */
@Composable
internal fun ProfileReportsLayout(
    modifier: Modifier = Modifier,
    model: ReportLayoutModel,
    onDownloadReportButtonClick: (ReportModel) -> Unit = {},
) {

    // The early return means a model with loading set and a non-empty reports list still shows
    // only the loader.
    if(model.loading) {
        LoadingLayout(Modifier.fillMaxSize().background(Colors.onPrimary))
        return
    }

    // An empty list shows a centered image and title in place of a LazyColumn with no rows.
    if (model.reports.isEmpty()) {
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(Colors.onPrimary)
                .padding(horizontal = 16.dp)
                .padding(bottom = 32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally) {

            Image(
                modifier = Modifier
                    .padding(top = 110.dp)
                    .fillMaxWidth()
                    .height(230.dp),
                painter = painterResource(id = R.drawable.ic_empty_reports),
                contentDescription = "empty_allergies"
            )
            Text(
                text = stringResource(id = R.string.norrorex_medical_history_add_report_empty_title),
                modifier = Modifier.padding(top = 24.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = Colors.norrorexPrimary,
                    fontSize = 28.sp,
                    lineHeight = 34.sp,
                ),
            )
        }
    } else {
        LazyColumn(
            modifier = modifier
                .fillMaxSize()
                .background(Colors.onPrimary)
                .padding(horizontal = 16.dp),
        ) {
            // Rows are keyed by position because no key is passed. Each row's lambda captures its
            // own report, so a tap on the second row passes the second ReportModel.
            items(model.reports) { report ->

                ProfileReportItem(report = report, downloadButtonClick = {
                    onDownloadReportButtonClick(report)
                })
            }
        }
    }
}


@Preview
@Composable
fun PreviewProfileReportsLayout() {
    // With loading false and two reports, this preview reaches the LazyColumn branch.
    ProfileReportsLayout(
        model = ReportLayoutModel(
            loading = false,
            reports = listOf(
                ReportModel(uuid = "", name = "", data = "21/11/22", professional = "Dr. Ramon y Cajal"),
                ReportModel(uuid = "", name = "", data = "21/11/22", professional = "Dr. Ramon y Cajal")
            )
        )
    )
}


@Preview
@Composable
fun PreviewProfileEmptyReportsLayout() {
    // An empty reports list with loading false reaches the placeholder branch.
    ProfileReportsLayout(
        model = ReportLayoutModel(
            loading = false,
            reports = listOf()
        )
    )
}
