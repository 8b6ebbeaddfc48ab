package com.norrorex.main.viewmodels

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.mutableStateOf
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
import dagger.hilt.android.qualifiers.ApplicationContext
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ProfileViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val settingsRepository: SettingsRepository,
    @ApplicationContext private val context: Context,
    private val appEventDelegate: AppEventDelegate
) : ViewModel(),
    AppEventDelegate by appEventDelegate {
    /**
     * Held in Compose state so any composable reading `state` recomposes whenever the whole
     * UiState is replaced; only this class may assign it.
     */
    private var stateHolder = mutableStateOf(UiState())
    var state: UiState
        get() = stateHolder.value
        private set(value) {
            stateHolder.value = value
        }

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
         * Lowercased first, so "BR" and "br" both count as Brazil.
         */
        fun isCustomerFromBrazil() = customer.countryCode.lowercase() == "br"

    }

    init {
        getData()
        observeAppEvents()
    }

    private fun observeAppEvents() {
        listenAppEvent()
            .onEach { event ->
                when (event) {
                    // A profile update event reloads the whole profile; every other event is
                    // ignored here.
                    AppEvents.PROFILE_UPDATE -> getData()
                    else -> {}
                }
            }
            .launchIn(viewModelScope)
    }

    fun getData() {
        viewModelScope.launch(Dispatchers.IO) {
            val response = profileRepository.getProfileData()
            if (response != null) {
                // A successful load also closes the support alert, forgets the last coupon result
                // and ends loading.
                state = state.copy(
                    customer = response.data.toProfileCustomerDataModel(),
                    showEditProfileSupportContactAlert = false,
                    epharmaModel = response.data.epharmaModel,
                    wrongCoupon = null,
                    loading = false
                )
            } else {
                // On a null response only the customer is reset; loading and every other field
                // keep their previous values.
                state = state.copy(customer = ProfileCustomerDataModel.empty())
            }
        }
    }

    fun getOmniUrl(callback: (String) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = profileRepository.getOmniWebViewUrl()
            // hasOmniUrl is only ever set true here, and the callback fires only when a URL
            // arrived, on the IO dispatcher thread.
            if (response?.data != null) {
                state = state.copy(omniUrl = response.data.url, hasOmniUrl = true)
                callback(response.data.url)
            } else {
                // On failure the URL is cleared but hasOmniUrl keeps whatever it held before.
                state = state.copy(omniUrl = "")
            }
        }
    }

    fun getEpharmaMovements() {
        // Set on the caller's thread before the request; it is cleared only once a non-empty
        // movement list arrives.
        state = state.copy(loading = true)
        viewModelScope.launch(Dispatchers.IO) {
            val movements = profileRepository.getEpharmaMovements()
            if (movements != null) {
                if (movements.isNotEmpty()) {
                    // Parses the repository's ISO-like timestamp and reformats it as
                    // day/month/two-digit year, both using the device locale.
                    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                    val newFormat = SimpleDateFormat("dd/MM/yy", Locale.getDefault())

                    // Rows keep the repository's order, and none of them is marked as the total
                    // row.
                    val newList = movements.map { movement ->
                        EpharmaCardMovementListItemModel(
                            isTotal = false,
                            date = formatDate(sdf, newFormat, movement.date),
                            pharmacyName = movement.pharmacyName,
                            amount = movement.amount
                        )
                    }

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
        // The first callback receives subscription products, the second one-time products, of
        // which only the first is shown.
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

    private fun checkSubsPlans(subsList: List<ProductDetails>) {
        val monthlyProductId =
            Repository.getInstance().stripeController.monthlyPlan.productId.orEmpty()
        val yearlyProductId =
            Repository.getInstance().stripeController.yearlyPlan.productId.orEmpty()
        var monthlySubOption: ProductDetails? = null
        var yearlySubOption: ProductDetails? = null
        // The monthly option is added as soon as it is found, while the yearly one waits until the
        // loop ends so it can be built with the monthly product whatever the list order.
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
        // monthlySubOption is null here when no monthly product matched.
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
     * Options are appended, never replaced, so they accumulate in the order the callbacks deliver
     * them.
     */
    private fun updateOptions(newOptions: PremiumOptionModel) {
        state = state.copy(
            premiumModel = state.premiumModel.copy(
                loading = false,
                options = state.premiumModel.options + newOptions
            )
        )
    }

    fun buyPremium(id: PremiumId, activity: Activity) {
        // PREMIUM goes through the one-time purchase flow and MONTHLY and YEARLY through the
        // subscription flow; a missing plan shows a generic error toast, and any other id does
        // nothing.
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

    // coupon
    fun redeemCodeOrEmail(code: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = settingsRepository.activateCoupon(Coupon(code))
            // wrongCoupon is the negation of the activation result; null means no attempt since
            // the last profile load.
            state = state.copy(wrongCoupon = !response)
        }
    }
}
