/*
 * Draws a Material 3 top bar whose title slot stacks an optional title row above caller-supplied
 * content, with caller actions in the bar's trailing slot. The title row holds the text and a
 * clickable icon, and it animates in or out as the title becomes empty or non-empty. A preview
 * renders the bar in light and dark themes.
 */
package com.norrorex.ui.composable

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norrorex.ui.R
import com.norrorex.ui.theme.Colors

/**
 * Every parameter except title has a default, so by default the icon shows ic_edit_profile, a tap
 * on it does nothing, and no content or actions are added.
 */
@Composable
fun EditTopBar(
    title: String,
    @DrawableRes icon: Int = R.drawable.ic_edit_profile,
    onNavigationClick: () -> Unit = {},
    content: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = { },
) {
    // The bar's own container is white, while the title row paints its own onPrimary background on
    // top of it.
    TopAppBar(
        title = {
            Surface {
                Column(
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Center,
                ) {
                    // With title "" the whole row, icon included, animates out and only content()
                    // is left; with "Test" the row is shown.
                    AnimatedVisibility(visible = title.isNotEmpty()) {
                        // Background comes before padding, so the colour spans the full width and
                        // the 16dp end gap stays inside the coloured area.
                        val modifier = Modifier
                            .fillMaxWidth()
                            .background(Colors.onPrimary)
                            .padding(end = 16.dp)

                        Row(
                            modifier = modifier,
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Weight 1f gives the text all the width the icon does not use, which
                            // pins the icon to the row's end.
                            Text(
                                modifier = Modifier.Companion.weight(1f),
                                text = title,
                                style = MaterialTheme.typography.bodyMedium.copy(
                                    fontSize = 24.sp,
                                    fontWeight = FontWeight.Companion.Medium,
                                    lineHeight = 30.sp,
                                ),
                            )
                            // Only this icon triggers onNavigationClick; the title text takes no
                            // clicks.
                            Icon(
                                modifier = Modifier.Companion.clickable(onClick = onNavigationClick),
                                painter = painterResource(icon),
                                contentDescription = null,
                                tint = Color.Black,
                            )
                        }
                    }
                    // Content is drawn below the title row whether or not that row is visible.
                    content()
                }
            }
        },
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color.White,
        ),
    )
}

/**
 * Passes only a title, so the preview shows the default icon with no content or actions.
 */
@PreviewLightDark
@Composable
fun PreviewEditTopBar() {
    EditTopBar(
        title = "Test",
        onNavigationClick = {},
    )
}
