/*
 * Draws a row of five 20 dp circles spaced by 8 dp. Circles up to the rating are norrorexPrimary
 * and the rest defaultGray, and each circle has its own accessibility label and selected state.
 */
package com.norrorex.ui.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.norrorex.ui.theme.Colors

/**
 * Five circles; severity n fills circles 1..n. When editable, tapping circle n reports n.
 */
@Composable
fun SeverityRatingBar(
    modifier: Modifier = Modifier,
    rating: Int,
    isEditable: Boolean = true,
    onRatingChanged: (Int) -> Unit = SeverityRatingBarLambda1,
) {
    Row(modifier = modifier) {
        for (level in 1..MAX_SEVERITY) {
            // For example, rating 3 fills levels 1 to 3; a rating of 0 or less fills none, and any
            // rating above 5 fills all five.
            val filled = level <= rating
            // When the bar is not editable, the circles get no clickable modifier, so they neither
            // react to taps nor expose a click action. Tapping the level already set reports that
            // level again rather than clearing it.
            Box(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(20.dp)
                    .background(if (filled) Colors.norrorexPrimary else Colors.defaultGray, CircleShape)
                    .semantics {
                        contentDescription = "severity $level"
                        selected = filled
                    }
                    .then(if (isEditable) Modifier.clickable { onRatingChanged(level) } else Modifier)
            )
        }
    }
}

private const val MAX_SEVERITY = 5
