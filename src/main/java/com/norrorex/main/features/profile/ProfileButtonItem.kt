/*
 * Draws one tappable profile menu row: the icon sits on a rounded tile in the given background
 * color, the label fills the free width, and an arrow ends the row. A 1 dp divider follows the
 * row. The preview shows it with sample text and a sample icon.
 */
package com.norrorex.main.features.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norrorex.main.R
import com.norrorex.ui.theme.Colors

@Composable
fun ProfileButtonItem(
    modifier: Modifier = Modifier,
    text: String,
    icon: Int,
	backgroundColor: Color = Colors.onPrimary,
    onButtonClick: () -> Unit = {},
) {
	Row(
		modifier = modifier
			.fillMaxWidth()
			.padding(vertical = 16.dp)
			.clickable {
				onButtonClick()
			},
		verticalAlignment = Alignment.CenterVertically
	) {
		Box(
			Modifier.background(
				color = backgroundColor,
				shape = RoundedCornerShape(8.dp)
			), contentAlignment = Alignment.TopStart
		) {
			// With size 40 dp and 8 dp padding on each side, the icon is drawn in the remaining 24
			// dp.
			Image(
				modifier = Modifier
					.size(40.dp)
					.padding(8.dp),
				painter = painterResource(icon),
				contentDescription = "profile_button",
			)
		}
		Text(
			modifier = Modifier
				.weight(1f)
				.padding(start = 16.dp),
			text = text,
			style = MaterialTheme.typography.bodyMedium.copy(fontSize = 16.sp, lineHeight = 21.sp),
		)

        Image(
            modifier = Modifier.size(16.dp),
            painter = painterResource(R.drawable.ic_arrow),
            contentDescription = "arrow_right",
        )
	}
	// The divider is a sibling of the Row, so the caller's modifier does not apply to it, and the
	// parent layout decides where it goes.
	HorizontalDivider(
		modifier = Modifier.fillMaxWidth(),
		thickness = 1.dp,
		color = Colors.secondary
	)
}

@Preview
@Composable
fun PreviewProfileButtonItem() {
    ProfileButtonItem(
        text = "Cartão Pix Farma",
        icon = R.drawable.ic_epharma_card
    )
}
