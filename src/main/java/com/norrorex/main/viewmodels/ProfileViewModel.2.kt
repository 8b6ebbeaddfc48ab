package com.norrorex.main.viewmodels

import android.content.Context
import com.android.billingclient.api.ProductDetails
import com.norrorex.main.R
import com.norrorex.main.data.newcustomer.BillingNew
import com.norrorex.main.data.newcustomer.CustomerRequest
import com.norrorex.main.features.profile.edit.EditProfileLayoutModel
import com.norrorex.main.features.profile.premium.buy.PremiumId
import com.norrorex.main.features.profile.premium.buy.PremiumOptionModel
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Currency

fun EditProfileLayoutModel.toCustomerRequest() = CustomerRequest(
    firstName = name,
    lastName = surname,
    dob = birthDate,
    gender = gender,
    email = email,
    billing = BillingNew(
        countryCode = countryCode,
        nationalId = idNumber,
        postcode = postalCode,
        state = region,
    )
)

// Reformats the date with the given formatter, or returns it unchanged when it cannot be parsed.
internal fun formatDate(formatter: SimpleDateFormat, parser: SimpleDateFormat, date: String): String =
    try {
        // Any failure while parsing or formatting, including a ParseException, falls through to
        // the catch and returns the input string.
        formatter.format(parser.parse(date))!!
    } catch (e: Exception) {
        date
    }

internal fun ProductDetails.toPremiumOptionModel(
    context: Context,
    monthly: ProductDetails? = null
): PremiumOptionModel {
    // Prefers the one-time purchase price, then the first pricing phase of the first subscription
    // offer, else two empty strings.
    val (formattedPrice, priceCurrencyCode) = oneTimePurchaseOfferDetails?.run {
        Pair(formattedPrice, priceCurrencyCode)
    } ?: subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()
        ?.run {
            Pair(formattedPrice, priceCurrencyCode)
        } ?: Pair("", "")

    val decimalFormat = DecimalFormat("##.00")
    // An empty or unknown currency code throws here, so the symbol is left empty.
    val currencySymbol = try {
        Currency.getInstance(priceCurrencyCode).symbol
    } catch (_: IllegalArgumentException) {
        ""
    }

    var premiumId: PremiumId? = null
    var planTitle = ""
    var commitment = ""
    var discount = ""
    var tag = ""

    // The plan type is the second underscore-separated part of productId, e.g. "a_b_c" gives "b".
    // With no second part it is empty and matches no branch.
    val planType = productId.split("_").getOrNull(1).orEmpty()
    when (planType) {
        PremiumId.PREMIUM.id -> {
            premiumId = PremiumId.PREMIUM
            planTitle = context.getString(R.string.premium_day_plan)
            commitment = context.getString(R.string.premium_single_payment)
            tag = context.getString(R.string.premium_daily)
        }

        PremiumId.MONTHLY.id -> {
            premiumId = PremiumId.MONTHLY
            planTitle = context.getString(R.string.premium_monthly_plan)
            commitment = context.getString(R.string.premium_monthly_payment)
            tag = context.getString(R.string.premium_monthly)
        }

        PremiumId.YEARLY.id -> {
            premiumId = PremiumId.YEARLY
            planTitle = context.getString(R.string.premium_yearly_plan)
            val yearlyPrice = subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
                ?.firstOrNull()?.priceAmountMicros
            // The yearly price in units, split over 12 months: 59_990_000 micros gives "5.00".
            val formatPrice = yearlyPrice?.div(1_000_000.0)
            commitment =
                "${decimalFormat.format(formatPrice?.div(12))} $currencySymbol/${context.getString(R.string.month)}"
            tag = context.getString(R.string.premium_yearly)

            val monthlyPlanPrice = monthly?.subscriptionOfferDetails
                ?.firstOrNull()?.pricingPhases?.pricingPhaseList
                ?.firstOrNull()?.priceAmountMicros
            discount = checkDiscount(yearlyPrice, monthlyPlanPrice)
        }
    }

    // An unmatched plan type is reported as PREMIUM, with empty title, commitment and tag.
    return PremiumOptionModel(
        premiumId = premiumId ?: PremiumId.PREMIUM,
        title = planTitle,
        subtitle = commitment,
        amount = formattedPrice,
        discount = discount,
        buttonText = tag
    )
}

/**
 * Compares a twelfth of the yearly price with the monthly price, both in micros, truncating to a
 * whole percent. For example, yearly 59_990_000 and monthly 9_990_000 give 100 - 50 = "50%".
 * Returns "" if either price is null.
 */
fun checkDiscount(yearlyPrice: Long?, monthlyPlan: Long?): String {
    return yearlyPrice?.let { yearly ->
        monthlyPlan?.let { monthly ->
            val discountFinalCost = (100 - (((yearly / 12).toInt()) * 100) / (monthly).toInt())
            "$discountFinalCost%"
        }
    }.orEmpty()
}
