/*
 * Shows a full-width premium coupon screen where the user types a coupon code or email and redeems
 * it, or taps a link to buy a plan. The typed text is kept in remembered local state and leaves
 * the composable only when the redeem button passes it to redeemActivationCodeOrEmail. Whether the
 * entry was rejected comes back through wrongCoupon, so the error line changes only when the
 * caller recomposes with a new value.
 */
package com.norrorex.main.features.profile.premium

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norrorex.main.R
import com.norrorex.ui.composable.CustomTextField
import com.norrorex.ui.composable.PrimaryButton
import com.norrorex.ui.theme.Colors

@Preview
@Composable
fun PreviewProfilePremiumCouponLayout() {
  // Passing true makes the preview show the error line under the text field.
  ProfilePremiumCouponLayout(wrongCoupon = true)
}

@Composable
fun ProfilePremiumCouponLayout(
  modifier: Modifier = Modifier,
  wrongCoupon: Boolean?,
  redeemActivationCodeOrEmail: (String) -> Unit = {},
  buyPremiumPlanButtonClicked: () -> Unit = {}
) {
  // Starts empty and keeps its value across recompositions; a redeem does not clear it, so the
  // entry stays visible after a failed attempt.
  var couponOrEmail by remember { mutableStateOf("") }

  Column(
    modifier
      .fillMaxWidth()
      .background(Colors.onPrimary)
      .padding(16.dp)
  ) {
    // weight(1f) gives this block the leftover height, pushing the button column to the bottom
    // when the outer Column has a bounded height.
    Column(
      modifier = Modifier.weight(1f),
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      Image(
        painter = painterResource(id = R.drawable.ic_premium),
        contentDescription = "ic_premium",
        modifier = Modifier.size(30.dp)
      )
      Text(
        text = stringResource(R.string.coupon_title),
        modifier = Modifier
          .fillMaxWidth()
          .padding(top = 12.dp),
        style = MaterialTheme.typography.bodyMedium.copy(
          color = Colors.norrorexPrimary,
          fontSize = 20.sp,
          lineHeight = 25.sp
        ),
        textAlign = TextAlign.Center
      )
      Text(
        text = stringResource(R.string.coupon_text),
        modifier = Modifier
          .fillMaxWidth()
          .padding(top = 24.dp),
        style = MaterialTheme.typography.bodyMedium.copy(
          color = Colors.searchHintColor,
          fontSize = 16.sp,
          lineHeight = 20.sp
        )
      )
      Text(
        text = stringResource(R.string.activate_coupon_label),
        modifier = Modifier
          .fillMaxWidth()
          .padding(top = 24.dp),
        style = MaterialTheme.typography.bodySmall.copy(
          color = Colors.norrorexPrimary,
          fontSize = 14.sp,
          lineHeight = 18.sp
        )
      )
      // Each keystroke writes back to couponOrEmail, which also decides whether the redeem button
      // below is enabled.
      CustomTextField(
        modifier = Modifier
          .fillMaxWidth()
          .padding(top = 4.dp),
        value = couponOrEmail,
        placeholder = "",
        enabled = true,
        onValueChange = { couponOrEmail = it }
      )

      // wrongCoupon is nullable and only an explicit true shows the error, so null and false both
      // hide it.
      if (wrongCoupon == true) {
        Text(
          text = stringResource(R.string.wrong_coupon_error),
          modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp),
          style = MaterialTheme.typography.bodySmall.copy(
            color = Colors.onErrorContainer,
            fontSize = 13.sp,
            lineHeight = 18.sp
          ),
          textAlign = TextAlign.End
        )
      }
    }
    Column {
      // Enabled for any non-empty text, including whitespace: typing " " enables the button and
      // passes " " unchanged to the callback.
      PrimaryButton(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(id = R.string.account_premium_coupon),
        enabled = couponOrEmail.isNotEmpty(),
        onClick = { redeemActivationCodeOrEmail(couponOrEmail) }
      )
      // clickable comes before padding, so the tappable area also covers the 4dp top padding.
      Text(
        text = stringResource(R.string.account_premium_plan),
        modifier = Modifier
          .fillMaxWidth()
          .clickable(onClick = buyPremiumPlanButtonClicked)
          .padding(top = 4.dp),
        style = MaterialTheme.typography.bodyMedium.copy(
          color = Colors.norrorexPrimary,
          fontSize = 12.sp,
          lineHeight = 16.sp
        ),
        textAlign = TextAlign.Center
      )
    }
  }
}
