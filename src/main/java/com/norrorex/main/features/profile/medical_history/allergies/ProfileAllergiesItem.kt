/*
 * Renders one allergy as a tappable list row: its name, then its description in hint colour when
 * there is one, then a read-only severity rating built from the severity string, then a divider
 * that closes the row. The preview stacks two rows to show them together.
 */
package com.norrorex.main.features.profile.medical_history.allergies

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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

import com.norrorex.main.features.profile.medical_history.AllergiesModel
import com.norrorex.ui.composable.SeverityRatingBar
import com.norrorex.ui.theme.Colors

/**
 * The caller's modifier is applied before clickable, so any padding passed in sits outside the tap
 * area.
 */
@Composable
fun ProfileAllergiesItem(modifier: Modifier = Modifier, allergy: AllergiesModel, onClick: () -> Unit = {}) {
    Column(verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick() }) {

        Text(text = allergy.name,
            modifier = Modifier.padding(top = 16.dp),
            style = MaterialTheme.typography.bodyMedium.copy(fontSize = 15.sp, lineHeight = 20.sp))

        // Only null hides the description; an empty string still adds a Text with its 4dp top
        // padding.
        if (allergy.description != null)
            Text(text = allergy.description.toString(),
                modifier = Modifier.padding(top = 4.dp),
                style = MaterialTheme.typography.bodyMedium.copy(color = Colors.textViewHintColor, fontSize = 15.sp, lineHeight = 20.sp))

        // The conversion runs on every recomposition; a severity that can't convert shows as an
        // empty rating.
        SeverityRatingBar(Modifier.padding(top = 4.dp), allergy.severity.toIntOrNull() ?: 0, false)

        // Because each row ends with its own divider, stacked rows come out separated without
        // extra spacing from the caller.
        HorizontalDivider(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp), thickness = 1.dp, color = Colors.secondary)
    }
}

@Preview
@Composable
fun PreviewProfileAllergiesItem() {
    Column {
        // The two rows differ only in the third argument, so the preview shows that value's effect
        // side by side.
        ProfileAllergiesItem(allergy = AllergiesModel("", "Polen", "3", "Provoca taquicardias", "", "", "", null))
        ProfileAllergiesItem(allergy = AllergiesModel("", "Polen", "1", "Provoca taquicardias", "", "", "", null))
    }
}
