/*
 * Renders a medical-history menu as a vertical stack of five profile buttons and forwards each
 * button's click to its own caller-supplied callback; the screen holds no state, so what a click
 * leads to is left entirely to the caller.
 */
package com.norrorex.main.features.profile.medical_history

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norrorex.main.R
import com.norrorex.main.features.profile.ProfileButtonItem
import com.norrorex.ui.theme.Colors

/**
 * Every callback defaults to an empty lambda, so a caller may wire only some buttons and the rest
 * do nothing when clicked.
 */
@Composable
fun ProfileMedicalHistoryLayout(
	modifier: Modifier = Modifier,
	onAllergiesButtonClick: () -> Unit = {},
	onIllnessButtonClick: () -> Unit = {},
	onMedicationButtonClick: () -> Unit = {},
	onReportsButtonClick: () -> Unit = {},
	onPrescriptionsButtonClick: () -> Unit = {},
) {
	// The caller's modifier comes first in the chain, so fill, background and the 16 dp side
	// padding are added after whatever the caller set.
	Column(
		modifier = modifier
			.fillMaxSize()
			.background(Colors.onPrimary)
			.padding(horizontal = 16.dp),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		ProfileButtonItem(
			text = stringResource(id = R.string.norrorex_medical_history_allergies),
			icon = R.drawable.ic_allergy_profile,
			backgroundColor = Colors.secondary,
			onButtonClick = {
				onAllergiesButtonClick()
			}
		)
		// The diseases label and icon are wired to onIllnessButtonClick, not to a callback named
		// after diseases.
		ProfileButtonItem(
			text = stringResource(id = R.string.norrorex_medical_history_diseases),
			icon = R.drawable.ic_diseases_profile,
			backgroundColor = Colors.secondary,
			onButtonClick = {
				onIllnessButtonClick()
			}
		)
		ProfileButtonItem(
			text = stringResource(id = R.string.norrorex_medical_history_medications),
			icon = R.drawable.ic_medication_profile,
			backgroundColor = Colors.secondary,
			onButtonClick = {
				onMedicationButtonClick()
			}
		)
		ProfileButtonItem(
			text = stringResource(id = R.string.norrorex_medical_history_reports),
			icon = R.drawable.ic_reports_profile,
			backgroundColor = Colors.secondary,
			onButtonClick = {
				onReportsButtonClick()
			}
		)
		ProfileButtonItem(
			text = stringResource(id = R.string.norrorex_medical_history_prescriptions),
			icon = R.drawable.ic_prescription_profile,
			backgroundColor = Colors.secondary,
			onButtonClick = {
				onPrescriptionsButtonClick()
			}
		)
	}
}

@Composable
@Preview
fun PreviewProfileMedicalHistoryLayout() {
	// Called with no arguments, so the preview shows the five buttons with every click doing
	// nothing.
	ProfileMedicalHistoryLayout(
	)
}
