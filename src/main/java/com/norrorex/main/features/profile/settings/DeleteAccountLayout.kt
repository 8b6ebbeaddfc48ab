/*
 * Draws a full-screen delete-account confirmation: a centred block with an icon on a tinted
 * rounded square, a large title and an optional subtitle, above a full-width delete button at the
 * bottom. The composable keeps no state of its own. It only renders the given texts and passes the
 * button tap to the caller's callback. A preview renders it with sample text.
 */
package com.norrorex.main.features.profile.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norrorex.main.R
import com.norrorex.ui.composable.DeleteButton
import com.norrorex.ui.theme.Colors
import com.norrorex.ui.theme.NorrorexTheme

/**
 * Title and subtitle are shown exactly as given, while the button label comes from a string
 * resource and is upper-cased when drawn.
 */
@Composable
fun DeleteAccountLayout(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String?,
    onDeleteAccountButtonClick: () -> Unit = {},
) {
    // The layout applies its own theme, so MaterialTheme.typography below reads what NorrorexTheme
    // supplies rather than the caller's theme.
    NorrorexTheme {
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(Colors.onPrimary)
                .padding(horizontal = 24.dp),
        ) {
            // weight(1f) gives this column all the height the button leaves free, which pins the
            // button to the bottom and centres the icon and texts in the space above.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The 80dp square holds a 48dp icon, leaving a 16dp margin on every side.
                Box(
                    modifier = Modifier
                        .size(80.dp)
                        .background(
                            color = Colors.errorContainer,
                            shape = RoundedCornerShape(8.dp),
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    Image(
                        modifier = Modifier.size(48.dp),
                        painter = painterResource(id = R.drawable.ic_delete_account),
                        contentDescription = "ic_delete_account",
                    )
                }
                Text(
                    modifier = Modifier
                        .padding(top = 40.dp),
                    text = title,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = Colors.norrorexPrimary,
                        fontSize = 28.sp,
                        lineHeight = 34.sp,
                    ),
                    textAlign = TextAlign.Center,
                )
                // With a null subtitle no second Text is emitted, so its 16dp top padding
                // disappears as well.
                subtitle?.let {
                    Text(
                        modifier = Modifier
                            .padding(top = 16.dp),
                        text = it,
                        style = MaterialTheme.typography.bodyMedium.copy(
                            color = Colors.searchHintColor,
                            fontSize = 17.sp,
                            lineHeight = 22.sp,
                        ),
                        textAlign = TextAlign.Center,
                    )
                }
            }
            // The modifier, click lambda and label are passed by position, so they rely on
            // DeleteButton's parameter order.
            DeleteButton(
                Modifier.padding(16.dp).fillMaxWidth(),
                { onDeleteAccountButtonClick() },
                stringResource(id = R.string.settings_delete_account).uppercase(),
            )
        }
    }
}

@Preview
@Composable
fun PreviewDeleteAccountLayout() {
    // Modifier and callback are left at their defaults, so the preview's button does nothing when
    // tapped.
    DeleteAccountLayout(
        title = "Esta acción no se puede deshacer",
        subtitle = "Se borrará toda la información de tu cuenta en tu dispositivo, icloud y nuestra base de datos.",
    )
}
