/*
 * Draws a floating action button in norrorexPrimary with onPrimary content, holding the drawable
 * given by iconId.
 */
package com.norrorex.ui.composable

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.norrorex.ui.theme.Colors

/**
 * Round brand button showing one icon; the caller's modifier sets its size.
 */
@Composable
fun FloatingButton(
    modifier: Modifier = Modifier,
    @DrawableRes iconId: Int,
    onClick: () -> Unit = FloatingButtonLambda1,
) {
    FloatingActionButton(
        modifier = modifier,
        onClick = onClick,
        containerColor = Colors.norrorexPrimary,
        contentColor = Colors.onPrimary,
    ) {
        // The icon stays 20 dp whatever size the button is given, and its description is "add" for
        // every iconId.
        Icon(modifier = Modifier.size(20.dp), painter = painterResource(iconId), contentDescription = "add")
    }
}
