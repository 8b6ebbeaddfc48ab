/*
 * Shows a modal dialog with a title, a close icon, a subtitle and a support button. It holds no
 * visibility state: the dialog stays on screen for as long as the caller composes it. Both the
 * close icon and a dismiss request go through closeAlert, while the button goes only through
 * onClick.
 */
package com.norrorex.ui.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norrorex.ui.R
import com.norrorex.ui.theme.Colors

/**
 * The opt-in is required because BasicAlertDialog is marked experimental in Material3. The
 * modifier is applied to the inner card, not to the dialog window.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AlertContactSupport(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    onClick: () -> Unit = {},
    closeAlert: () -> Unit = {}
) {
    // A dismiss request (such as a back press or a tap outside the dialog) does the same thing as
    // the close icon, so the caller can hide the dialog in one place.
    BasicAlertDialog(
        onDismissRequest = { closeAlert() }
    ) {
        // The caller's modifier is applied before the white rounded background, and the padding
        // comes after it, so the content sits inside the white card.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(8.dp),
                )
                .padding(horizontal = 16.dp)
                .padding(top = 24.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weight of 1f gives the title all the width the icon leaves, so long titles
                // wrap and the icon stays at the end of the row.
                Text(
                    modifier = Modifier.weight(1f),
                    text = title,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 17.sp,
                        lineHeight = 22.sp
                    )
                )
                Image(
                    modifier = Modifier
                        .size(24.dp)
                        .clickable { closeAlert() },
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = "ic_close_alert"
                )
            }
            Text(
                modifier = Modifier.padding(top = 12.dp),
                text = subtitle,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = Colors.tertiaryContent,
                    fontSize = 13.sp,
                    lineHeight = 18.sp
                )
            )
            // Tapping this button does not call closeAlert, so the caller must hide the dialog
            // itself if that is wanted.
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                text = "Contactar Soporte",
                onClick = { onClick() }
            )
        }
    }
}

@Preview
@Composable
fun PreviewAlertContactSupport() {
    // The preview uses the default no-op callbacks, so tapping anything in it does nothing.
    AlertContactSupport(
        title = "Aviso de seguridad",
        subtitle = "Por razones de seguridad, solo podrás cambiar tus datos personales y datos de contacto comunicándote con nuestro equipo de soporte."
    )
}
