/*
 * Renders the prescriptions section of the profile's medical history in Compose by choosing one of
 * three views from a PrescriptionLayoutModel: a full-screen loading indicator, an empty-state
 * illustration with a title, or a lazily composed list of prescription rows. The layout keeps no
 * state of its own and redraws whenever the caller passes a new model. A download tap on any row
 * is sent up to the caller's callback together with that row's PrescriptionModel. Two previews
 * show the filled and the empty states.
 */
package com.norrorex.main.features.profile.medical_history.prescriptions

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
 * The branches are checked in order, so a model with loading set shows the indicator even when it
 * already holds prescriptions. The download callback defaults to doing nothing, which lets the
 * previews leave it out.
 */
@Composable
internal fun ProfilePrescriptionsLayout(
    modifier: Modifier = Modifier,
    model: PrescriptionLayoutModel,
    onDownloadPrescriptionButtonClick: (model: PrescriptionModel) -> Unit = {},
) {
    if (model.loading) {
        LoadingLayout(
            modifier = Modifier
                .fillMaxSize()
                .background(Colors.onPrimary),
        )
    } else if (model.prescriptions.isEmpty()) {
        // In the empty state the content is centred vertically, and the extra 32dp of bottom
        // padding lifts that centre slightly upward.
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
                painter = painterResource(id = R.drawable.ic_empty_prescriptions),
                contentDescription = "empty_allergies",
                modifier = Modifier
                    .padding(top = 110.dp)
                    .fillMaxWidth()
                    .height(230.dp),
            )
            Text(
                modifier = Modifier
                    .padding(top = 24.dp),
                text = stringResource(id = R.string.norrorex_medical_history_prescription_empty_title),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = Colors.norrorexPrimary,
                    fontSize = 28.sp,
                    lineHeight = 34.sp
                )
            )
        }
    } else {
        LazyColumn(
            modifier = modifier
                .fillMaxSize()
                .background(Colors.onPrimary)
                .padding(horizontal = 16.dp),
        ) {
            // The rows have no key, so they are tracked by their position in the list. Wrapping
            // the callback here passes the row's own itemModel, so the caller knows which
            // prescription was tapped.
            items(items = model.prescriptions) { itemModel ->
                ProfilePrescriptionItem(
                    prescription = itemModel,
                    onDownloadPrescriptionButtonClick = {
                        onDownloadPrescriptionButtonClick.invoke(itemModel)
                    }
                )
            }
        }
    }
}

@Preview(showSystemUi = true)
@Composable
fun PreviewProfilePrescriptionsLayout() {
    // Two identical entries with empty uuid and data are enough to show how the rows stack and are
    // spaced.
    ProfilePrescriptionsLayout(
        model = PrescriptionLayoutModel(
            loading = false,
            prescriptions = listOf(
                PrescriptionModel(
                    uuid = "",
                    data = "",
                    title = "Ibuprofeno",
                    professional = "Dr. Ramon y Cajal"
                ),
                PrescriptionModel(
                    uuid = "",
                    data = "",
                    title = "Ibuprofeno",
                    professional = "Dr. Ramon y Cajal"
                )
            )
        )
    )
}

@Preview(showSystemUi = true)
@Composable
fun PreviewProfileEmptyPrescriptionsLayout() {
    // An empty list with loading off makes the layout take the empty-state branch.
    ProfilePrescriptionsLayout(
        model = PrescriptionLayoutModel(
            loading = false,
            prescriptions = emptyList()
        )
    )
}
