/*
 * Builds the profile screen in Jetpack Compose from one ProfileCustomerDataModel. It stacks an
 * optional new-user banner, a header with name, email and info chips, a divider, and then a column
 * of action buttons. ProfileLayout keeps no state of its own: each recomposition decides what to
 * show from customer fields such as isPremium, haveEpharma and haveOmni. Every tap is forwarded to
 * one of its callback parameters, and each of these defaults to an empty lambda.
 * PreviewProfileLayout renders the screen with fixed sample data for the IDE preview.
 */
package com.norrorex.main.features.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norrorex.main.R
import com.norrorex.main.data.entities.ProfileCustomerDataModel
import com.norrorex.ui.composable.ActivateCouponBanner
import com.norrorex.ui.composable.NewUserBanner
import com.norrorex.ui.theme.Colors

/**
 * Because every callback has an empty default, a caller passes only the actions it handles.
 * onManagePremiumButtonClik drives the manage-subscription button, which only premium customers
 * see.
 */
@Composable
fun ProfileLayout(
    modifier: Modifier = Modifier,
    customer: ProfileCustomerDataModel,
    onNewUserBannerButtonClick: () -> Unit = {},
    onEpharmaButtonClick: () -> Unit = {},
    onOmniButtonClick: () -> Unit = {},
    onMedicalHistoryButtonClick: () -> Unit = {},
    onSettingsButtonClick: () -> Unit = {},
    onContactByMailButtonClick: () -> Unit = {},
    onManagePremiumButtonClik: () -> Unit = {},
    onBuyPremiumClick: () -> Unit = {},
    onCouponBannerClicked: () -> Unit = {},
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = Colors.onPrimary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The customer is converted to the edit-profile model and asked whether its required
        // fields are filled out. If they are not, the banner is shown. This check runs again on
        // each recomposition, so the banner disappears once the profile is complete.
        if (!customer.toEditProfileLayoutModel().hasRequiredFieldsFilledOut()) {
            NewUserBanner(
                modifier = Modifier.padding(bottom = 10.dp),
                stringResource(R.string.profile_empty_title),
                stringResource(R.string.profile_empty_subtitle),
                onNewUserBannerButtonClick
            )
        }

        // The two padding calls add up, giving 32dp on top, 24dp at the bottom and 16dp on each
        // side.
        Column(
            modifier = Modifier
                .padding(top = 32.dp, bottom = 24.dp)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = customer.fullName(),
                modifier = Modifier.padding(bottom = 4.dp),
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontSize = 28.sp,
                    lineHeight = 34.sp
                )
            )

            Text(
                text = customer.email,
                modifier = Modifier.padding(bottom = 16.dp),
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = Colors.searchHintColor,
                    fontSize = 15.sp,
                    lineHeight = 20.sp
                )
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Gender is compared with the localized gender_man string, ignoring case. Any
                // other value, including the empty gender in the preview, gets the female icon.
                // The chip title formats account_age_gender with customer.age().
                ProfileDataInfoItem(
                    image = if (customer.gender.equals(
                            stringResource(R.string.gender_man),
                            true
                        )
                    ) R.drawable.ic_gender_male_white else R.drawable.ic_gender_female_white,
                    title = stringResource(R.string.account_age_gender, customer.age())
                )

                ProfileDataInfoItem(image = R.drawable.ic_location, title = customer.country())

                // The premium chip appears only for premium customers. The coupon banner below is
                // its opposite, so each customer sees exactly one of the two.
                if (customer.isPremium) {
                    ProfileDataInfoItem(
                        image = R.drawable.ic_account_premium,
                        title = stringResource(R.string.account_plan_premium)
                    )
                }
            }

            if (!customer.isPremium) {
                ActivateCouponBanner(
                    modifier = Modifier.padding(top = 16.dp),
                    stringResource(R.string.coupon_title),
                    stringResource(R.string.coupon_text),
                    onCouponBannerClicked
                )
            }
        }

        // This full-width 1dp line separates the header block from the button list.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = Colors.secondary
        )

        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The e-pharma and Omni buttons are decided separately, so a customer may see both,
            // one or neither. Both buttons use the ic_epharma_card icon.
            if (customer.haveEpharma) {
                ProfileButtonItem(
                    icon = R.drawable.ic_epharma_card,
                    text = stringResource(R.string.account_epharma_card),
                    backgroundColor = Colors.secondary,
                    onButtonClick = onEpharmaButtonClick
                )
            }

            if (customer.haveOmni) {
                ProfileButtonItem(
                    icon = R.drawable.ic_epharma_card,
                    text = stringResource(R.string.omni_card_title),
                    backgroundColor = Colors.secondary,
                    onButtonClick = onOmniButtonClick
                )
            }

            // Medical history, settings and contact by mail are shown to every customer, whatever
            // their flags.
            ProfileButtonItem(
                icon = R.drawable.ic_medical_history,
                text = stringResource(R.string.account_button_medical_history),
                backgroundColor = Colors.secondary,
                onButtonClick = onMedicalHistoryButtonClick
            )

            ProfileButtonItem(
                icon = R.drawable.ic_config,
                text = stringResource(R.string.settings_title),
                backgroundColor = Colors.secondary,
                onButtonClick = onSettingsButtonClick
            )

            ProfileButtonItem(
                icon = R.drawable.ic_contact,
                text = stringResource(R.string.account_contact_email),
                backgroundColor = Colors.secondary,
                onButtonClick = onContactByMailButtonClick
            )

            // Premium customers get the manage-subscription button. Everyone else gets the
            // buy-premium button, which is the only one drawn on Colors.norrorexPrimary instead of
            // Colors.secondary.
            if (customer.isPremium) {
                ProfileButtonItem(
                    icon = R.drawable.ic_manage_subscription,
                    text = stringResource(R.string.account_manage_subscription),
                    backgroundColor = Colors.secondary,
                    onButtonClick = onManagePremiumButtonClik
                )
            } else {
                ProfileButtonItem(
                    icon = R.drawable.ic_star,
                    text = stringResource(R.string.account_premium_plan),
                    backgroundColor = Colors.norrorexPrimary,
                    onButtonClick = onBuyPremiumClick
                )
            }
        }
    }
}

@Preview
@Composable
fun PreviewProfileLayout() {
    // With isPremium true, the preview shows the premium chip and the manage-subscription button
    // but no coupon banner. Since haveOmni is true and haveEpharma is false, only the Omni card
    // button appears. The empty gender selects the female icon.
    ProfileLayout(
        customer = ProfileCustomerDataModel(
            hash = "",
            name = "Alex",
            surname = "Sample",
            email = "alex@sample.example",
            gender = "",
            birthDate = "",
            id = "",
            phone = "",
            prefix = "35",
            postalCode = "es",
            countryCode = "",
            region = "",
            haveEpharma = false,
            haveOmni = true,
            isPremium = true
        )
    )
}
