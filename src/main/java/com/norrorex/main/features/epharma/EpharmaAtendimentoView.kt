/*
 * Draws a static page from two string resources, a title and a body text, in one column that fills
 * the screen.
 */
package com.norrorex.main.features.epharma

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norrorex.main.R
import com.norrorex.ui.theme.Colors

/**
 * The ePharma service page: how the card holder reaches ePharma's customer service.
 */
@Composable
fun EpharmaAtendimentoView(
    modifier: Modifier = Modifier,
) {
    // background comes before padding, so the fill reaches the edges and only the texts sit 16 dp
    // in.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Colors.onPrimary)
            .padding(16.dp),
    ) {
        // Text colours are fixed values copied into the theme styles, so they stay the same
        // whatever the theme's own colours are.
        Text(
            text = stringResource(R.string.epharma_communication_title),
            style = MaterialTheme.typography.bodyLarge.copy(color = Color(0xFF201552)),
        )
        Text(
            modifier = Modifier.padding(top = 12.dp),
            text = stringResource(R.string.epharma_communication_text),
            style = MaterialTheme.typography.bodyMedium.copy(color = Color(0xFF546E7A)),
        )
    }
}
