/*
 * Drives the profile screens: it loads the customer profile and e-pharma card data from
 * ProfileRepository, fetches the omni web-view URL and e-pharma movements, lists premium purchase
 * options from the Play billing client, starts purchase flows, sends profile edits and redeems
 * coupons. Results land in one immutable UiState held in Compose state and replaced by copy, so
 * each update keeps the fields it does not name. Network calls run on Dispatchers.IO, and most of
 * them write state back on the main thread; setData instead reports through customerUpdated
 * LiveData. A successful setData raises PROFILE_UPDATE, which the observer started in init answers
 * by reloading the profile. The top-level helpers turn billing product details into option models,
 * working out the per-month yearly price and its discount against the monthly plan.
 */
package com.norrorex.main.viewmodels

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.ProductDetails
import com.norrorex.main.Billing
import com.norrorex.main.MyBillingClient
import com.norrorex.main.R
import com.norrorex.main.core.di.AppEventDelegate
import com.norrorex.main.data.Coupon
import com.norrorex.main.data.Repository
import com.norrorex.main.data.entities.ProfileCustomerDataModel
import com.norrorex.main.data.entities.toProfileCustomerDataModel
import com.norrorex.main.data.local.AppEvents
import com.norrorex.main.data.repositories.ProfileRepository
import com.norrorex.main.data.repositories.SettingsRepository
import com.norrorex.main.features.epharma.EpharmaCardMovementListItemModel
import com.norrorex.main.features.epharma.EpharmaMovements
import com.norrorex.main.features.epharma.EpharmaViewUiModel
import com.norrorex.main.features.profile.premium.buy.PremiumId
import com.norrorex.main.features.profile.premium.buy.PremiumOptionModel
import com.norrorex.main.features.profile.premium.buy.PremiumOptionsLayoutModel
import com.norrorex.main.ui.EpharmaCardModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.norrorex.main.data.newcustomer.BillingNew
import com.norrorex.main.data.newcustomer.CustomerRequest
import com.norrorex.main.features.profile.edit.EditProfileLayoutModel
import java.text.DecimalFormat
import java.util.Currency

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val settingsRepository: SettingsRepository,
    @ApplicationContext private val context: Context,
    private val appEventDelegate: AppEventDelegate
) : ViewModel(),
    AppEventDelegate by appEventDelegate {
    /**
     * Compose snapshot state backs state, so composables that read state recompose on each
     * replacement; only this class can assign it, through the private setter.
     */
    private var stateHolder = mutableStateOf(UiState())
    var state: UiState
        get() = stateHolder.value
        private set(value) {
            stateHolder.value = value
        }

    /**
     * Single snapshot of everything the profile screens show. loading starts true so the first
     * frame shows progress until getData answers. wrongCoupon is null until a coupon is tried,
     * then true for a rejected code and false for an accepted one; getData puts it back to null.
     */
    data class UiState(
        val customer: ProfileCustomerDataModel = ProfileCustomerDataModel.empty(),
        val omniUrl: String = "",
        val hasOmniUrl: Boolean = false,
        val showEditProfileSupportContactAlert: Boolean = false,
        val editDataHaveBeenPosted: Boolean = false,
        val epharmaModel: EpharmaViewUiModel = EpharmaViewUiModel(
            false,
            0f,
            EpharmaCardModel.empty(),
            EpharmaMovements.empty()
        ),
        val premiumModel: PremiumOptionsLayoutModel = PremiumOptionsLayoutModel.empty(),
        val wrongCoupon: Boolean? = null,
        val loading: Boolean = true
    ) {
        /**
         * Compares the lowercased country code, so "BR" and "br" both count.
         */
        fun isCustomerFromBrazil() = customer.countryCode.lowercase() == "br"

    }

    /**
     * Loads the profile at once, then starts listening so that later PROFILE_UPDATE events reload
     * it.
     */
    init {
        getData()
        observeAppEvents()
    }

    /**
     * Collects the delegate's event flow in viewModelScope, so collection stops when the view
     * model is cleared; events other than PROFILE_UPDATE are ignored.
     */
    private fun observeAppEvents() {
        listenAppEvent()
            .onEach { event ->
                when (event) {
                    AppEvents.PROFILE_UPDATE -> getData()
                    else -> {}
                }
            }
            .launchIn(viewModelScope)
    }

    fun getData() {
        // Fetched on IO, applied on the main thread: an answer written from another thread while
        // the profile's first composition runs could be missed by it, leaving the home empty.
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) { profileRepository.getProfileData() }
            if (response != null) {
                // A successful load also hides the support alert and clears any earlier coupon
                // result.
                state = state.copy(
                    customer = response.data.toProfileCustomerDataModel(),
                    showEditProfileSupportContactAlert = false,
                    epharmaModel = response.data.getEpharmaModel(),
                    wrongCoupon = null,
                    loading = false
                )
            } else {
                // On a null response the customer is reset and loading ends; every other field
                // keeps its previous value.
                state = state.copy(customer = ProfileCustomerDataModel.empty(), loading = false)
            }
        }
    }

    fun getOmniUrl(callback: (String) -> Unit) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) { profileRepository.getOmniWebViewUrl() }
            // hasOmniUrl is only ever set true here, and the callback fires only when a URL
            // arrived, on the main thread.
            if (response?.data != null) {
                state = state.copy(omniUrl = response.data.url, hasOmniUrl = true)
                callback(response.data.url)
            } else {
                state = state.copy(omniUrl = "")
            }
        }
    }

    fun getEpharmaMovements() {
        // Set on the caller's thread before the request; it is cleared once the answer arrives.
        state = state.copy(loading = true)
        viewModelScope.launch {
            val movements = withContext(Dispatchers.IO) { profileRepository.getEpharmaMovements() }
            if (movements != null) {
                if (movements.isNotEmpty()) {
                    // The parser reads timestamps with date and time but no zone or fraction; each
                    // one is reprinted as day/month/two-digit year. Both formatters are created
                    // inside this call and are not shared with other coroutines.
                    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                    val newFormat = SimpleDateFormat("dd/MM/yy", Locale.getDefault())

                    val newList = movements.map { movement ->
                        EpharmaCardMovementListItemModel(
                            loading = false,
                            date = formatDate(newFormat, sdf, movement.date),
                            concept = movement.pharmacyName,
                            amount = movement.amount
                        )
                    }

                    // Replaces the whole movement list and keeps the rest of the e-pharma model;
                    // each item is marked as not loading.
                    state = state.copy(
                        epharmaModel = state.epharmaModel.copy(
                            movements = EpharmaMovements(
                                loading = false,
                                movements = newList
                            )
                        ),
                        loading = false
                    )
                }
            }
            // Covers both the null and the empty answer, which leave the old movements in place
            // and only end loading.
            if (movements.isNullOrEmpty()) state = state.copy(loading = false)
        }
    }

    fun showEditProfileContactSupport() {
        state = state.copy(showEditProfileSupportContactAlert = true)
    }

    fun hideEditProfileContactSupport() {
        state = state.copy(showEditProfileSupportContactAlert = false)
    }


    //premium
    fun getPremiumOptions() {
        // The first callback receives subscription products and the second one-time products; both
        // feed updateOptions, so the option list grows as each answer arrives. The one-time branch
        // uses only the first product and expects a non-empty list, since first() throws
        // otherwise.
        MyBillingClient(context).connectBillingClient(
            { subsList ->
                checkSubsPlans(subsList)
            },
            { productsList ->
                val premiumProduct = productsList.first()
                val option = premiumProduct.toPremiumOptionModel(context = context)
                updateOptions(option)
            }
        )
    }

    /**
     * Matches products against the plan ids held by the stripe controller. A monthly match is
     * added at once, while the yearly one is held until the loop ends so that the monthly details,
     * if present, can be passed in to compute the discount; the yearly option is therefore
     * appended after the monthly one. Products matching neither id are skipped.
     */
    private fun checkSubsPlans(subsList: List<ProductDetails>) {
        val monthlyProductId =
            Repository.getInstance().stripeController.monthlyPlan.productId.orEmpty()
        val yearlyProductId =
            Repository.getInstance().stripeController.yearlyPlan.productId.orEmpty()
        var monthlySubOption: ProductDetails? = null
        var yearlySubOption: ProductDetails? = null
        subsList.forEach { product ->
            when (product.productId) {
                monthlyProductId -> {
                    val option = product.toPremiumOptionModel(context = context)
                    updateOptions(option)
                    monthlySubOption = product
                }

                yearlyProductId -> yearlySubOption = product
            }
        }
        yearlySubOption?.let { yearlyOption ->
            updateOptions(
                yearlyOption.toPremiumOptionModel(
                    context = context,
                    monthly = monthlySubOption
                )
            )
        }
    }

    /**
     * Appends rather than replaces, and the first option clears the premium loading flag. Nothing
     * here resets the list, so a second getPremiumOptions call adds the options again.
     */
    private fun updateOptions(newOptions: PremiumOptionModel) {
        state = state.copy(
            premiumModel = state.premiumModel.copy(
                loading = false,
                options = state.premiumModel.options + newOptions
            )
        )
    }

    /**
     * PREMIUM starts a one-time in-app purchase with the day plan, while MONTHLY and YEARLY start
     * subscription flows. When the matching plan is null, a short generic error toast is shown
     * instead. Any other id does nothing.
     */
    fun buyPremium(id: PremiumId, activity: Activity) {
        when (id) {
            PremiumId.PREMIUM -> {
                val premiumId = Repository.getInstance().stripeController.dayPlan
                premiumId?.let {
                    Billing.getInstance().launchInappBillingFlow(it, activity)
                } ?: run {
                    Toast.makeText(
                        context,
                        context.getString(R.string.stripe_generic_error),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            PremiumId.MONTHLY -> {
                Repository.getInstance().stripeController.monthlyPlan?.let {
                    Billing.getInstance().launchSubscriptionBillingFlow(it, activity)
                } ?: run {
                    Toast.makeText(
                        context,
                        context.getString(R.string.stripe_generic_error),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            PremiumId.YEARLY -> {
                Repository.getInstance().stripeController.yearlyPlan?.let {
                    Billing.getInstance().launchSubscriptionBillingFlow(it, activity)
                } ?: run {
                    Toast.makeText(
                        context,
                        context.getString(R.string.stripe_generic_error),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            else -> {}
        }

    }

    /**
     * Result of the last setData: true when the server took the data, false when not.
     */
    val customerUpdated = MutableLiveData<Boolean?>()

    /**
     * Sends the customer's data; on success the other profile screens reload it.
     */
    fun setData(customerRequest: CustomerRequest) {
        // Runs entirely on IO, so the result is delivered through postValue. The event is raised
        // before the result is posted, and this view model's own observer answers it by calling
        // getData.
        viewModelScope.launch(Dispatchers.IO) {
            val updated = profileRepository.putProfileData(customerRequest)
            if (updated) triggerAppEvent(AppEvents.PROFILE_UPDATE)
            customerUpdated.postValue(updated)
        }
    }

    // coupon
    fun redeemCodeOrEmail(code: String) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) { settingsRepository.activateCoupon(Coupon(code)) }
            // A false answer from activateCoupon sets wrongCoupon to true.
            state = state.copy(wrongCoupon = !response)
        }
    }
}

/**
 * Maps the edit form to the request body; idNumber becomes the billing tax id.
 */
fun EditProfileLayoutModel.toCustomerRequest() = CustomerRequest(
    firstName = name,
    lastName = surname,
    birthDate = birthDate,
    gender = gender,
    email = email,
    billing = BillingNew(
        countryCode = countryCode,
        taxId = idNumber,
        postalCode = postalCode,
        region = region,
    )
)

// Reformats the date with the given formatter, or returns it unchanged when it cannot be parsed.
internal fun formatDate(formatter: SimpleDateFormat, parser: SimpleDateFormat, date: String): String =
    try {
        // Any exception, including a null parse result reaching format, falls back to the raw
        // input.
        formatter.format(parser.parse(date))!!
    } catch (e: Exception) {
        date
    }

/**
 * Builds a display option from Play product details. The price comes from the one-time offer when
 * present, otherwise from the first pricing phase of the first subscription offer, otherwise both
 * values are empty. An unknown or empty currency code makes Currency.getInstance throw, which
 * leaves the symbol empty.
 */
internal fun ProductDetails.toPremiumOptionModel(
    context: Context,
    monthly: ProductDetails? = null
): PremiumOptionModel {
    val (formattedPrice, priceCurrencyCode) = oneTimePurchaseOfferDetails?.run {
        Pair(formattedPrice, priceCurrencyCode)
    } ?: subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()
        ?.run {
            Pair(formattedPrice, priceCurrencyCode)
        } ?: Pair("", "")

    val decimalFormat = DecimalFormat("##.00")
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

    // The second underscore-separated segment of the product id picks the plan; an id without an
    // underscore gives an empty segment. When no branch matches, the model falls back to PREMIUM
    // with an empty title, subtitle and button text.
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

            // With no monthly product, monthlyPlanPrice is null and checkDiscount returns an empty
            // string.
            val monthlyPlanPrice = monthly?.subscriptionOfferDetails
                ?.firstOrNull()?.pricingPhases?.pricingPhaseList
                ?.firstOrNull()?.priceAmountMicros
            discount = checkDiscount(yearlyPrice, monthlyPlanPrice)
        }
    }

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
 * Gives the percent saved by paying yearly, comparing the yearly price per month with the monthly
 * price, both in micros, using integer division throughout. For yearly 59_990_000 and monthly
 * 9_990_000: 59_990_000 / 12 = 4_999_166, times 100 is 499_916_600, divided by 9_990_000 gives 50,
 * so the result is "50%". A null on either side gives an empty string.
 */
fun checkDiscount(yearlyPrice: Long?, monthlyPlan: Long?): String {
    return yearlyPrice?.let { yearly ->
        monthlyPlan?.let { monthly ->
            val discountFinalCost = (100 - (((yearly / 12).toInt()) * 100) / (monthly).toInt())
            "$discountFinalCost%"
        }
    }.orEmpty()
}
