// Stand-in for accompanist-placeholder-material's shimmer highlight, for this app's tests and local
// runs: the registry does not serve it. The shimmer is a still, translucent white highlight.
package com.google.accompanist.placeholder.material

import androidx.compose.ui.graphics.Color
import com.google.accompanist.placeholder.PlaceholderHighlight

fun PlaceholderHighlight.Companion.shimmer(): PlaceholderHighlight =
    PlaceholderHighlight(Color.White.copy(alpha = 0.3f))
