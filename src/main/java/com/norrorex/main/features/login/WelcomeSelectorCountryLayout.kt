/*
 * Renders the welcome screen where the user sees the currently chosen country, can reopen the
 * country picker, or confirms to continue to login. The composable holds no state of its own: the
 * country label comes from the caller, and both user actions are only forwarded through the two
 * navigation callbacks, which default to no-ops. A preview wraps it in the app theme with a fixed
 * country.
 */
package com.norrorex.main.features.login

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text

import com.norrorex.main.R
import com.norrorex.ui.composable.CustomIconButton
import com.norrorex.ui.composable.PrimaryButton
import com.norrorex.ui.theme.Colors
import com.norrorex.ui.theme.NorrorexTheme

@Composable
fun WelcomeSelectorCountryLayout(
    modifier: Modifier = Modifier,
    selectedCountry: String,
    navigateToCountrySelector: (String) -> Unit = {},
    navigateToLogInLayout: () -> Unit = {}
) {
    Column(
        modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.ic_logo_pacient),
            contentDescription = "logo_norrorex",
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .height(32.dp)
        )
        // weight(1f) gives this column all the height left over after the logo and the confirm
        // button, so the button stays pinned to the bottom edge however long the texts are; the
        // 140dp top padding then pushes the title down inside that space.
        Column(modifier = Modifier.weight(1f).padding(top = 140.dp)) {
            Text(
                text = stringResource(R.string.title_welcome_country),
                color = Colors.norrorexPrimary,
                fontSize = 28.sp,
                fontFamily = FontFamily(Font(R.font.gothamrnd_book)),
                lineHeight = 34.sp
            )
            Text(
                text = stringResource(R.string.subtitle_welcome_country),
                modifier = Modifier.padding(vertical = 20.dp),
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.gothamrnd_book)),
                lineHeight = 20.sp
            )
            // The button label is exactly the caller's selectedCountry, and whatever value the
            // button hands to its click callback is passed on unchanged to
            // navigateToCountrySelector.
            CustomIconButton(
                text = selectedCountry,
                onClick = { navigateToCountrySelector(it) }
            )
        }
        // Confirming passes no country along, so the caller must already hold the selection it
        // showed here.
        PrimaryButton(
            modifier = Modifier
                .padding(bottom = 8.dp)
                .fillMaxWidth()
                .height(56.dp),
            onClick = { navigateToLogInLayout() },
            text = stringResource(R.string.norrorex_confirm_label)
        )
    }
}

@Preview
@Composable
fun PreviewWelcomeSelectorCountryLayout() {
    NorrorexTheme {
        // Only selectedCountry is supplied; both callbacks keep their empty defaults, so taps do
        // nothing in the preview.
        WelcomeSelectorCountryLayout(selectedCountry = "España")
    }
}
