/*
 * Renders a single profile detail as a small tinted icon followed by a text label, both drawn in
 * the theme's search-hint color.
 */
package com.norrorex.main.features.profile

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norrorex.main.R
import com.norrorex.ui.theme.Colors

@Composable
fun ProfileDataInfoItem(
    modifier: Modifier = Modifier,
    @DrawableRes image: Int,
    title: String
) {
    // The 16dp end padding is added after the caller's modifier, which leaves a gap before the
    // next item when several are placed in a row; vertical centering lines the 16dp icon up with
    // the 20sp text line.
    Row(
        modifier = modifier.padding(end = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is always drawn at 16dp and recolored with the same tint as the text, whatever
        // the drawable's own colors.
        Image(
            painter = painterResource(id = image),
            contentDescription = "icon_profile_data_info",
            modifier = Modifier.size(16.dp),
            colorFilter = ColorFilter.tint(Colors.searchHintColor)
        )

        // The 4dp start padding separates the label from the icon.
        Text(
            modifier = Modifier
                .padding(vertical = 2.dp)
                .padding(start = 4.dp),
            text = title,
            style = MaterialTheme.typography.bodyMedium.copy(
                color = Colors.searchHintColor,
                fontSize = 15.sp,
                lineHeight = 20.sp
            )
        )
    }
}


@Preview
@Composable
fun PreviewProfileDataInfoItem() {
    // Sample drawable and label, for the design preview only.
    ProfileDataInfoItem(
        image = R.drawable.ic_gender_male_white,
        title = "35 años"
    )
}
