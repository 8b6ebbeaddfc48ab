/*
 * Draws one selectable premium plan card in Jetpack Compose: a title row with an optional badge
 * and radio button, then a price row with the amount and subtitle. The card's highlight comes from
 * comparing idSelectedOption with option.premiumId. The parent therefore owns the selection state
 * and must pass the new id back in after setSelectedOption fires. Two previews render the card
 * alone and as a stacked list of three plans.
 */
package com.norrorex.main.features.profile.premium.buy

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norrorex.main.R
import com.norrorex.ui.theme.Colors

/**
 * Keeps no state of its own: the selection comes in as idSelectedOption and goes out through
 * setSelectedOption. The callback's default does nothing, so without one a tap changes nothing.
 * The clickable flag only decides whether the badge and radio button are drawn; the card's own
 * click handler is attached in both cases.
 */
@Composable
fun ProfilePremiumOption(
    modifier: Modifier = Modifier,
    option: PremiumOptionModel,
    idSelectedOption: PremiumId,
    clickable: Boolean = true,
    setSelectedOption: (PremiumOptionModel) -> Unit = {},
) {
    // Modifier order shapes the card. The 12dp bottom padding comes before background and border,
    // so it acts as spacing outside the card. The 16dp padding after the border is inner space,
    // and because clickable follows it, the tap area is the content inside that padding. A
    // selected card gets a 1.5dp primary-colored border; any other gets a 1dp gray one.
    Column(
        modifier = modifier
            .padding(bottom = 12.dp)
            .fillMaxWidth()
            .background(Colors.onPrimary, shape = RoundedCornerShape(8.dp))
            .border(
                width = if (idSelectedOption == option.premiumId) 1.5.dp else 1.dp,
                color = if (idSelectedOption == option.premiumId) Colors.norrorexPrimary else Colors.defaultGray,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(16.dp)
            .clickable { setSelectedOption(option) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Weight 1 lets the title take all width left over in the row, which pushes the badge
            // and radio button to the right edge.
            Text(
                text = option.title,
                modifier = Modifier.weight(1F),
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = Colors.norrorexPrimary,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 22.sp,
                )
            )
            // When false, the title row holds only the title, so the card shows no selection
            // indicator even when its id matches.
            if (clickable) {
                Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Badges depend only on the plan id. MONTHLY gets a fixed-text badge and
                    // YEARLY gets a discount badge. Any other id, such as PREMIUM, shows only the
                    // radio button.
                    if (option.premiumId == PremiumId.MONTHLY) {
                        Box(
                            modifier = Modifier
                                .padding(end = 4.dp)
                                .height(22.dp)
                                .background(
                                    color = Colors.tertiary,
                                    shape = RoundedCornerShape(4.dp)
                                )
                                .padding(horizontal = 8.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "Recomendado",
                                style = MaterialTheme.typography.bodyMedium.copy(
                                    color = Colors.norrorexPrimary,
                                    fontSize = 10.sp,
                                    lineHeight = 18.sp,
                                ),
                                textAlign = TextAlign.Center
                            )
                        }
                    }

                    if (option.premiumId == PremiumId.YEARLY) {
                        Box(
                            modifier = Modifier
                                .padding(end = 4.dp)
                                .height(22.dp)
                                .background(
                                    color = Colors.premiumYearly,
                                    shape = RoundedCornerShape(4.dp)
                                )
                                .padding(horizontal = 8.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // Formats option.discount into the string resource; in the yearly
                            // preview that value is "60%". This is the only place discount is
                            // read.
                            Text(
                                text = stringResource(
                                    R.string.premium_yearly_discount,
                                    option.discount
                                ),
                                style = MaterialTheme.typography.bodyMedium.copy(
                                    color = Colors.norrorexPrimary,
                                    fontSize = 10.sp,
                                    lineHeight = 18.sp,
                                ),
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                    // Reports the same option that a tap on the card reports, so both paths end in
                    // one selection update in the parent.
                    RadioButton(
                        selected = idSelectedOption == option.premiumId,
                        onClick = { setSelectedOption(option) },
                        modifier = Modifier
                            .size(20.dp)
                    )
                }
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Appends a slash so the price reads as amount per period ahead of the subtitle, e.g.
            // "89.99 € /" followed by "Pago anual".
            Text(
                text = option.amount + " /",
                modifier = Modifier
                    .padding(end = 12.dp),
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 22.sp,
                )
            )
            // Gray, smaller text keeps the subtitle visually secondary to the amount; the end
            // padding keeps it clear of the card edge.
            Text(
                text = option.subtitle,
                modifier = Modifier
                    .padding(end = 8.dp),
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = Colors.searchHintColor,
                    fontSize = 12.sp,
                    lineHeight = 16.sp,
                )
            )
        }
    }
}

/**
 * Single-card preview in which the option is also the selected one, so it shows the thicker
 * primary border and a checked radio button.
 */
@Composable
@Preview
fun PreviewProfilePremiumOption() {
    ProfilePremiumOption(
        option = PremiumOptionModel(
            title = "72 Horas",
            subtitle = "Pago único",
            amount = "16.99 €",
            premiumId = PremiumId.PREMIUM,
            discount = "",
            buttonText = "Comprar Plan 24h",
        ),
        idSelectedOption = PremiumId.PREMIUM,
    )
}

@Composable
@Preview
fun PreviewProfilePremiumOptions() {
    // Stacks all three plan ids with PREMIUM selected. MONTHLY and YEARLY therefore show their
    // badges with a thin gray border and an unchecked radio button. The cards are spaced by each
    // one's own 12dp bottom padding.
    Column(
        modifier = Modifier
            .padding(8.dp)
    ) {
        ProfilePremiumOption(
            option = PremiumOptionModel(
                title = "72 Horas",
                subtitle = "Pago único",
                amount = "16.99 €",
                premiumId = PremiumId.PREMIUM,
                discount = "",
                buttonText = "Comprar Plan 24h",
            ),
            idSelectedOption = PremiumId.PREMIUM
        )
        ProfilePremiumOption(
            option = PremiumOptionModel(
                title = "Mensual",
                subtitle = "Pago mensual",
                amount = "29.99 €",
                premiumId = PremiumId.MONTHLY,
                discount = "",
                buttonText = "Comprar Plan Mensual",
            ),
            idSelectedOption = PremiumId.PREMIUM
        )
        ProfilePremiumOption(
            option = PremiumOptionModel(
                title = "Anual",
                subtitle = "Pago anual",
                amount = "89.99 €",
                premiumId = PremiumId.YEARLY,
                discount = "60%",
                buttonText = "Comprar Plan Anual",
            ),
            idSelectedOption = PremiumId.PREMIUM,
        )
    }
}
