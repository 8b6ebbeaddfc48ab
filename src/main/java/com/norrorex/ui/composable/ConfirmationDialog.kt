/*
 * Shows a modal confirmation dialog with a title and a row of two buttons, cancel on the left and
 * accept on the right. The dialog never hides itself, so the caller decides when to stop composing
 * it, usually from inside the callbacks. Dismissing it by tapping outside or pressing back calls
 * the same callback as the cancel button.
 */
package com.norrorex.ui.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norrorex.ui.theme.Colors
import com.norrorex.ui.theme.NorrorexTheme

/**
 * Both callbacks default to doing nothing, so with the defaults every click leaves the dialog on
 * screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ConfirmationDialog(
    modifier: Modifier = Modifier,
    title: String,
    cancelButtonTitle: String,
    acceptButtonTitle: String,
    cancelButtonClick: () -> Unit = {},
    acceptButtonClick: () -> Unit = {},
) {
    // Dismissal is treated as cancel, so callers handle one path for both.
    BasicAlertDialog(
        onDismissRequest = { cancelButtonClick() }
    ) {
        // The caller's modifier styles this content column, not the dialog window. The background
        // comes before the padding, so the 24dp inset sits inside the rounded surface.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(Colors.onPrimary, RoundedCornerShape(8.dp))
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            Text(
                text = title,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = Colors.norrorexPrimary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium, lineHeight = 24.sp
                ),
            )

            Row(
                modifier = Modifier.padding(top = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Both buttons get weight 1f and split the row width equally. The 8dp end padding
                // falls inside the cancel button's half, which makes the gap and leaves that
                // button 8dp narrower than the accept button.
                TertiaryButton(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 8.dp),
                    onClick = { cancelButtonClick() },
                    text = cancelButtonTitle
                )

                PrimaryButton(
                    modifier = Modifier
                        .weight(1f),
                    onClick = { acceptButtonClick() },
                    text = acceptButtonTitle
                )
            }
        }
    }
}

@Composable
@Preview("ConfirmationDialog", showBackground = true)
internal fun PreviewConfirmationDialog() {
    NorrorexTheme {
        // The preview uses the default no-op callbacks, so its buttons do nothing.
        ConfirmationDialog(
            title = "Cerrar sesion",
            cancelButtonTitle = "Cancelar",
            acceptButtonTitle = "Aceptar",
        )
    }
}
