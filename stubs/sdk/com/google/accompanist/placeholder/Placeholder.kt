// Stand-in for accompanist-placeholder (com.google.accompanist.placeholder), for this app's tests
// and local runs: the registry does not serve it. While visible, the placeholder hides the content
// and draws a plain solid shape in its place, with the highlight colour laid over it (no animation).
package com.google.accompanist.placeholder

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline

/** A colour laid over the placeholder. */
class PlaceholderHighlight(val color: Color) {
    companion object
}

fun Modifier.placeholder(
    visible: Boolean,
    color: Color,
    shape: Shape,
    highlight: PlaceholderHighlight?,
): Modifier =
    if (!visible) {
        this
    } else {
        drawWithContent {
            val outline = shape.createOutline(size, layoutDirection, this)
            drawOutline(outline, color)
            if (highlight != null) drawOutline(outline, highlight.color)
        }
    }
