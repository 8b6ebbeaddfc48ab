/*
 * Renders the premium purchase screen. While the model is loading it shows only a loading layout.
 * Otherwise it shows a scrolling list of benefits, the purchase options and the payment terms
 * above a buy button that stays fixed at the bottom. The selected option lives in remembered local
 * state that starts on the monthly option. The option rows change it, and the button passes its
 * premiumId to the caller.
 */
package com.norrorex.main.features.profile.premium.buy

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norrorex.main.R
import com.norrorex.ui.composable.LoadingLayout
import com.norrorex.ui.composable.PrimaryButton
import com.norrorex.ui.theme.Colors
import com.norrorex.ui.theme.NorrorexTheme

@Composable
fun ProfilePremiumLayout(
    modifier: Modifier = Modifier,
    model: PremiumOptionsLayoutModel,
    onBuyPremiumButtonClicked: (premiumId: PremiumId) -> Unit = {},
) {
    // In the loading branch the caller's modifier is not applied, because LoadingLayout gets a
    // fresh Modifier with its own fill and background.
    if (model.loading) {
        LoadingLayout(modifier = Modifier
            .fillMaxSize()
            .background(Colors.onPrimary)
        )
    } else {
        val context = LocalContext.current
        // The remember call has no keys, so the initial choice is computed once, and later changes
        // to model.options do not reset it. If no option has the MONTHLY id, including when
        // options is empty, the selection falls back to PremiumOptionModel.start(context). This
        // state sits inside the else branch, so a return to loading drops it, and the next content
        // pass picks the monthly option again.
        var premiumOption by remember { mutableStateOf(model.options.firstOrNull { it.premiumId == PremiumId.MONTHLY } ?: PremiumOptionModel.start(context)) }
        val scrollState = rememberScrollState()

        // Padding is applied on the top and the sides only, so the button sits directly on the
        // bottom edge of this column.
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(Colors.onPrimary)
                .padding(top = 16.dp)
                .padding(horizontal = 16.dp)

        ) {
            // A weight of 1 gives this column all the height the button leaves free. Because
            // verticalScroll comes after weight, the scrolling area is bounded by that height, so
            // long content scrolls while the button stays visible.
            Column(
                modifier = Modifier
                    .weight(
                        weight = 1.0f
                    )
                    .verticalScroll(scrollState),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_premium),
                    contentDescription = "ic_premium",
                    modifier = Modifier.size(30.dp)
                )

                Text(
                    text = "Accede a un Plantel Médico de Élite",
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = Colors.norrorexPrimary,
                        fontSize = 20.sp,
                        lineHeight = 25.sp
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp)
                )

                // Four benefit rows with three dividers between them, so no divider appears above
                // the first row or below the last.
                Column(
                    modifier = Modifier.padding(vertical = 12.dp)
                ) {
                    ProfilePremiumInfoItem(
                        name = "Medicina General 24/7",
                        image = R.drawable.ic_purchase_doctor
                    )
                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth(), thickness = 1.dp, color = Colors.searchHintColor
                    )
                    ProfilePremiumInfoItem(name = "Más de 12 especialistas", image = R.drawable.ic_specialists_premium)
                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth(), thickness = 1.dp, color = Colors.searchHintColor
                    )
                    ProfilePremiumInfoItem(
                        name = "Recetas privadas de forma rápida en QR", image = R.drawable.ic_prescriptions_premium
                    )
                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth(), thickness = 1.dp, color = Colors.searchHintColor
                    )
                    ProfilePremiumInfoItem(
                        name = "Consultas de chat Ilimitadas", image = R.drawable.ic_infinite
                    )
                }

                // Each row gets only the id of the current selection, so selection is matched by
                // premiumId. Assigning through setSelectedOption replaces the whole remembered
                // model, which makes the button text and the purchased id follow it.
                model.options.forEach {
                    ProfilePremiumOption(
                        option = it,
                        idSelectedOption = premiumOption.premiumId,
                        setSelectedOption = { premiumOption = it })
                }

                Text(text = "CONDICIONES DE PAGO".uppercase(),
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = Colors.searchHintColor,
                        fontSize = 12.sp,
                        lineHeight = 16.sp
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                )
                Text(text = "La suscripción se renovará automáticamente hasta que sea cancelada por lo menos 24 horas antes del final del período actual.\n\nPuede cancelar su suscripción desde su perfil de usuario.",
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = Colors.searchHintColor,
                        fontSize = 12.sp,
                        lineHeight = 16.sp
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 10.dp)
                )
            }
            // The button is outside the scrolling column, so it is never scrolled away. Its text
            // and its click both read premiumOption at that moment, so a tap reports the id of
            // whatever is selected then, including the fallback start option.
            PrimaryButton(
                text = premiumOption.buttonText,
                modifier = Modifier.fillMaxWidth(),
                onClick = { onBuyPremiumButtonClicked(premiumOption.premiumId) }
            )
        }
    }
}

/**
 * The preview wraps an empty content block in the theme, so it draws no part of
 * ProfilePremiumLayout.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewProfilePremiumLayout() = NorrorexTheme { }
