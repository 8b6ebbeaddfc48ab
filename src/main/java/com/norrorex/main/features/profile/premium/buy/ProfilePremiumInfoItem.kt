/*
 * Draws one premium info row, a label that takes the free width followed by a small tinted icon,
 * plus a preview with sample data.
 */
package com.norrorex.main.features.profile.premium.buy

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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
fun ProfilePremiumInfoItem(
    modifier: Modifier = Modifier,
    name: String,
    image: Int
) {
    // Top alignment keeps the icon level with the first line of text when the label wraps onto
    // several lines.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) gives the text all width the icon leaves, so long names wrap instead of
        // pushing the icon out.
        Text(
            text = name,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyMedium.copy(
                color = Colors.searchHintColor,
                fontSize = 12.sp,
                lineHeight = 16.sp,
            )
        )
        // image is a drawable resource id for painterResource; the tint paints it in the label's
        // hint color at a fixed 12dp.
        Image(
            painter = painterResource(id = image),
            contentDescription = "premium_info_item",
            modifier = Modifier.size(12.dp),
            colorFilter = ColorFilter.tint(Colors.searchHintColor)
        )
    }
}

@Preview
@Composable
fun PreviewProfilePremiumInfoItem() {
    ProfilePremiumInfoItem(name = "Medicina General 24/7", image = R.drawable.ic_purchase_doctor)
}
