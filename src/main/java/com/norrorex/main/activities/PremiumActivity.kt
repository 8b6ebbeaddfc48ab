/*
 * Shows the premium screen in one of two modes, buying a plan or redeeming a coupon. The launching
 * intent picks the mode, and the secondary label switches between them. Plan ids, amounts and
 * purchase actions come from the repository's Stripe controller. The prices on the three option
 * cards arrive later from MyBillingClient callbacks and are written on the UI thread. The single
 * main button is rebound whenever a plan or mode is chosen, so whichever setup method ran last
 * decides what a tap does, and coupon results come back through the CouponViewModel LiveData
 * observed in initObserver.
 */
package com.norrorex.main.activities

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.android.billingclient.api.ProductDetails
import com.norrorex.main.Billing
import com.norrorex.main.MyBillingClient
import com.norrorex.main.R
import com.norrorex.main.activities.base.TitleBarBaseActivity
import com.norrorex.main.data.PremiumScreenType
import com.norrorex.main.data.Repository
import com.norrorex.main.databinding.ActivityPremiumBinding
import com.norrorex.main.extension.hide
import com.norrorex.main.extension.show
import com.norrorex.main.extension.showErrorDialog
import com.norrorex.main.payment.model.StripePlan
import com.norrorex.main.tracking.TrackingEvent
import com.norrorex.main.viewmodels.CouponViewModel
import com.norrorex.main.views.HomeTitleBar
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency

class PremiumActivity : TitleBarBaseActivity() {

    private lateinit var viewBinding: ActivityPremiumBinding
    /**
     * Current mode. It is set once from the intent and reassigned whenever the user toggles modes,
     * and onResume reads it to decide whether to re-enable the main button.
     */
    private lateinit var screenType: PremiumScreenType
    private val viewModel: CouponViewModel by viewModels()
    /**
     * Filled from the billing callback. setUpYearlyView runs only after both this and yearlyPlan
     * are set, because the discount needs both prices.
     */
    private var monthlyPlan: ProductDetails? = null
    private var yearlyPlan: ProductDetails? = null
    /**
     * Holds the client created in onCreate, whose callbacks fill the price labels.
     */
    private var billingResult: MyBillingClient? = null

    /**
     * The plan most recently highlighted by setPlanSelected.
     */
    private var selectedPlan: PurchasePlan? = null

    private enum class PurchasePlan{
        DAILY, MONTHLY, YEARLY
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityPremiumBinding.inflate(layoutInflater)
        initializeToolbar()

        // A missing extra, or one of another type, casts to null and falls to PURCHASE, so only an
        // explicit COUPON opens coupon mode.
        screenType =
            (intent.getSerializableExtra("screenType") as? PremiumScreenType).let {
                when (it) {
                    PremiumScreenType.COUPON -> PremiumScreenType.COUPON
                    else -> PremiumScreenType.PURCHASE
                }
            }

        Repository.getInstance().getTracking().onEvent(TrackingEvent.PremiumDialogView())


        // The content view is set before initObserver and initView so that the bound views they
        // configure are attached.
        setContentView(viewBinding.root)

        initObserver()
        initView()

        // Sync subscriptions
        Billing.getInstance().synchronizePurchases()
        Billing.getInstance().synchronizeSubscriptions()

        // Retrieve prices to show
        this.billingResult = MyBillingClient (this).apply {
            connectBillingClient({
                if (it.isNotEmpty()) {
                    onSubsListReady(it)
                }
            },{
                if (it.isNotEmpty()) {
                    setUpDailyView(it.first())
                }
            })
        }
    }

    /**
     * Sorts the fetched subscription products by matching each productId against the Stripe
     * controller's monthly and yearly ids, and ignores anything else. The monthly card is filled
     * as soon as it matches, while the yearly card waits until after the loop, so the list order
     * does not matter. With duplicate ids the last match wins.
     */
    private fun onSubsListReady(subsList: List<ProductDetails>) {
        val stripeController = Repository.getInstance().getStripeController()
        val monthlyId = stripeController.getMonthlyPlan().productId ?: ""
        val yearlyId = stripeController.getYearlyPlan().productId ?: ""
        subsList.forEach {
            when (it.productId) {
                monthlyId -> {
                    monthlyPlan = it
                    setUpMonthlyView(it)
                }
                yearlyId -> {
                    yearlyPlan = it
                }
            }
        }

        if(monthlyPlan != null && yearlyPlan != null) {
            setUpYearlyView(monthlyPlan!!, yearlyPlan!!)
        }

    }

    /**
     * The plan actions disable the main button before launching a billing flow, and returning to
     * the screen in purchase mode makes it tappable again. In coupon mode the input text controls
     * whether the button is enabled.
     */
    override fun onResume() {
        super.onResume()
        if (screenType == PremiumScreenType.PURCHASE) {
            viewBinding.firstOptionBtn.isEnabled = true
        }
    }

    private fun initView() {
        if (screenType == PremiumScreenType.COUPON) {
            initCouponView()
        } else {
            Repository.getInstance().getTracking().onEvent(TrackingEvent.PremiumDialogView())
            initPurchaseView()
        }
    }

    /**
     * All three Stripe plans must be present. If any is null, an error dialog is shown and
     * accepting it closes the activity. Otherwise monthly is preselected and its purchase action
     * is bound to the main button.
     */
    private fun initPurchaseView() {
        val yearlyPlanInfo = Repository.getInstance().getStripeController().getYearlyPlan()
        val monthlyPlanInfo = Repository.getInstance().getStripeController().getMonthlyPlan()
        val dayPlanInfo = Repository.getInstance().getStripeController().getDayPlan()

        if (yearlyPlanInfo != null && monthlyPlanInfo != null && dayPlanInfo != null ) {
            setupOptionsClick(dayPlanInfo,monthlyPlanInfo,yearlyPlanInfo)
            viewBinding.premiumTitle.text = getString(R.string.premium_became)
            viewBinding.premiumSubtitle.hide()
            viewBinding.containerPremiumCoupon.hide()
            viewBinding.containerPremiumPurchase.show()
            setupMonthlyAction(monthlyPlanInfo)
            setPlanSelected(PurchasePlan.MONTHLY)
            viewBinding.secondaryOptionLabel.apply {
                text = getString(R.string.account_premium_coupon)
                setOnClickListener {
                    initCouponView()
                    // Updating screenType stops onResume from re-enabling the button while the
                    // coupon input may still be empty.
                    screenType = PremiumScreenType.COUPON
                }
            }
            viewBinding.firstOptionBtn.isEnabled = true
        } else {
            showErrorDialog(
                getString(R.string.generic_error_title),
                getString(R.string.generic_error_text),
                getString(R.string.norrorex_dialog_accept),
                { dialog, _ ->
                    dialog?.dismiss()
                    finish()
                }
            )
        }
    }

    /**
     * Each card click highlights its own card and rebinds the main button to its own plan. The
     * renew label is hidden only for the daily option, which goes through the in-app purchase flow
     * rather than the subscription flow.
     */
    private fun setupOptionsClick(dailyPlanInfo:StripePlan, monthlyPlanInfo: StripePlan, yearlyPlanInfo: StripePlan){
        viewBinding.containerDaily.setOnClickListener {
            viewBinding.renew.visibility = View.GONE
            setPlanSelected(PurchasePlan.DAILY)
            viewBinding.firstOptionBtn.text = getString(R.string.premium_daily)
            setupDailyAction(dailyPlanInfo)
        }
        viewBinding.containerMonthly.setOnClickListener {
            viewBinding.renew.visibility = View.VISIBLE
            setPlanSelected(PurchasePlan.MONTHLY)
            viewBinding.firstOptionBtn.text = getString(R.string.premium_monthly)
            setupMonthlyAction(monthlyPlanInfo)
        }
        viewBinding.containerYearly.setOnClickListener {
            viewBinding.renew.visibility = View.VISIBLE
            setPlanSelected(PurchasePlan.YEARLY)
            viewBinding.firstOptionBtn.text = getString(R.string.premium_yearly)
            setupYearlyAction(yearlyPlanInfo)
        }
    }

    /**
     * Keeps exactly one card highlighted. The chosen card gets its own selected background and a
     * visible check icon, and the other two get the shared unselected background with their checks
     * hidden.
     */
    private fun setPlanSelected(selected: PurchasePlan){
        this.selectedPlan = selected
        when(selected){
            PurchasePlan.DAILY -> {
                viewBinding.containerDaily.background = ContextCompat.getDrawable(this, R.drawable.background_purchase_daily_selected)
                viewBinding.containerMonthly.background = ContextCompat.getDrawable(this, R.drawable.background_purchase_unselected)
                viewBinding.containerYearly.background = ContextCompat.getDrawable(this, R.drawable.background_purchase_unselected)
                viewBinding.dailyImgCheck.show()
                viewBinding.monthlyImgCheck.hide()
                viewBinding.yearlyImgCheck.hide()
                viewBinding.firstOptionBtn.text = getString(R.string.premium_daily)
            }
            PurchasePlan.MONTHLY -> {
                viewBinding.containerMonthly.background = ContextCompat.getDrawable(this, R.drawable.background_purchase_monthly_selected)
                viewBinding.containerDaily.background = ContextCompat.getDrawable(this, R.drawable.background_purchase_unselected)
                viewBinding.containerYearly.background = ContextCompat.getDrawable(this, R.drawable.background_purchase_unselected)
                viewBinding.monthlyImgCheck.show()
                viewBinding.dailyImgCheck.hide()
                viewBinding.yearlyImgCheck.hide()
                viewBinding.firstOptionBtn.text = getString(R.string.premium_monthly)
            }
            PurchasePlan.YEARLY -> {
                viewBinding.containerYearly.background = ContextCompat.getDrawable(this, R.drawable.background_purchase_yearly_selected)
                viewBinding.containerDaily.background = ContextCompat.getDrawable(this, R.drawable.background_purchase_unselected)
                viewBinding.containerMonthly.background = ContextCompat.getDrawable(this, R.drawable.background_purchase_unselected)
                viewBinding.yearlyImgCheck.show()
                viewBinding.dailyImgCheck.hide()
                viewBinding.monthlyImgCheck.hide()
                viewBinding.firstOptionBtn.text = getString(R.string.premium_yearly)
            }
        }
    }

    /**
     * Called from the billing callback, so the view update is posted to the UI thread. It appends
     * the one-time offer's formatted price under the day-plan title.
     */
    private fun setUpDailyView(dailyPlanInfo: ProductDetails){
        runOnUiThread {
            val dailyText = getString(R.string.premium_day_plan) + '\n' + dailyPlanInfo.oneTimePurchaseOfferDetails?.formattedPrice
            viewBinding.dailyTitle.text = dailyText
        }
    }

    /**
     * Shows the formatted price of the first pricing phase of the first subscription offer.
     */
    private fun setUpMonthlyView(monthlyPlanInfo: ProductDetails){
        runOnUiThread {
            val monthlyText = getString(R.string.premium_monthly_plan) +
                '\n' +  monthlyPlanInfo.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
            viewBinding.monthlyTitle.text = monthlyText
        }
    }

    /**
     * Shows the yearly price, that price spread over twelve months, and the saving against twelve
     * monthly payments. Despite their names, monthlyPriceInt and monthlyPriceCurrency read the
     * yearly product, and yearlyPriceInt reads the monthly product. All amounts are in micros.
     */
    private fun setUpYearlyView(monthlyPlanInfo: ProductDetails, yearlyPlanInfo: ProductDetails){

        runOnUiThread {
            val df = DecimalFormat("##.00")
            val yearlyText = getString(R.string.premium_yearly_plan) + '\n' +
                yearlyPlanInfo.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
            viewBinding.yearlyTitle.text = yearlyText

            val monthlyPriceInt : Long? = yearlyPlanInfo.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.priceAmountMicros
            val monthlyPriceCurrency : String? = yearlyPlanInfo.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.priceCurrencyCode
            val yearlyPriceInt : Long? = monthlyPlanInfo.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.priceAmountMicros

            val euro = Currency.getInstance(monthlyPriceCurrency)

            // Yearly price spread over 12 months, keeping the cents
            val monthlyPriceText =  df.format((monthlyPriceInt?.div(1000000.0))?.div(12)) + euro.symbol + "/mes"
            viewBinding.yearlySubtitle2.text = monthlyPriceText
            val format = NumberFormat.getCurrencyInstance()
            if(monthlyPriceInt != null && yearlyPriceInt != null){
                // Example: yearly 47,990,000 and monthly 7,990,000 micros. 47,990,000 / 12 gives
                // 3,999,166 per month, times 100 gives 399,916,600, and dividing by 7,990,000
                // gives 50 after integer division, so the label shows 100 - 50 = 50. Both
                // divisions truncate.
                val percentage = 100 - (((monthlyPriceInt / 12).toInt() * 100) / yearlyPriceInt.toInt())
                viewBinding.yearlyFeatured.text = getString(R.string.premium_yearly_discount, percentage)
            }

  }



    }

    /**
     * A tap first disables the button so a second tap cannot start another flow. It then logs the
     * plan's id, amount and currency and starts the one-time purchase flow. The monthly and yearly
     * versions below differ only in using the subscription flow.
     */
    private fun setupDailyAction(dailyPlanInfo: StripePlan){
        viewBinding.firstOptionBtn.setOnClickListener {
            viewBinding.firstOptionBtn.isEnabled = false
            Repository.getInstance().getTracking().onEvent(TrackingEvent.PremiumDialogButton(dailyPlanInfo.id, dailyPlanInfo.amount, dailyPlanInfo.currency))
            Billing.getInstance().launchInappBillingFlow(dailyPlanInfo, this@PremiumActivity)
        }
    }

    private fun setupMonthlyAction(monthlyPlanInfo: StripePlan){
        viewBinding.firstOptionBtn.setOnClickListener {
            viewBinding.firstOptionBtn.isEnabled = false
            Repository.getInstance().getTracking().onEvent(TrackingEvent.PremiumDialogButton(monthlyPlanInfo.id, monthlyPlanInfo.amount, monthlyPlanInfo.currency))
            Billing.getInstance().launchSubscriptionBillingFlow(monthlyPlanInfo, this@PremiumActivity)
        }
    }

    private fun setupYearlyAction(yearlyPlanInfo: StripePlan){
        viewBinding.firstOptionBtn.setOnClickListener {
            viewBinding.firstOptionBtn.isEnabled = false
            Repository.getInstance().getTracking().onEvent(TrackingEvent.PremiumDialogButton(yearlyPlanInfo.id, yearlyPlanInfo.amount, yearlyPlanInfo.currency))
            Billing.getInstance().launchSubscriptionBillingFlow(yearlyPlanInfo, this@PremiumActivity)
        }
    }

    /**
     * Switches to coupon mode without touching the purchase listeners. The main button starts
     * disabled and is enabled only while the input holds non-blank text.
     */
    private fun initCouponView() {
        viewBinding.premiumSubtitle.show()
        viewBinding.containerPremiumPurchase.hide()
        viewBinding.containerPremiumCoupon.show()

        viewBinding.firstOptionBtn.apply {
            isEnabled = false
            text = getString(R.string.account_premium_coupon)
            setOnClickListener {
                // The result comes back asynchronously through couponActivated and is handled in
                // initObserver.
                viewModel.activateCoupon(viewBinding.couponInput.getValue().toString())
            }
        }

        viewBinding.couponInput.initialize(
            actionName = getString(R.string.activate_coupon_label),
            defaultValue = getString(R.string.activate_coupon_label),
            afterTextChanged = {
                viewBinding.firstOptionBtn.isEnabled = !it.isNullOrBlank()
            }
        )

        viewBinding.secondaryOptionLabel.apply {
            text = getString(R.string.account_premium_plan)
            setOnClickListener {
                // Rebuilding the purchase view rebinds the main button to the monthly plan and
                // re-enables it.
                initPurchaseView()
                screenType = PremiumScreenType.PURCHASE
            }
        }
    }

    /**
     * True shows a success toast, opens the main screen and records the coupon activation. Any
     * other value, including null, shows the coupon error and keeps the user on this screen.
     */
    private fun initObserver() {
        viewModel.couponActivated.observe(this) {
            if (it == true) {
                Toast.makeText(
                    this,
                    getString(R.string.coupon_activated_success),
                    Toast.LENGTH_LONG
                ).show()
                launchMain()
                Repository.getInstance().getTracking().onEvent(
                    TrackingEvent.CorporateCouponActivated()
                )
            } else {
                showErrorDialog(
                    getString(R.string.error_generic_title),
                    getString(R.string.coupon_error),
                    getString(R.string.norrorex_dialog_accept),
                    { dialog, _ -> dialog?.dismiss() }
                )
            }
        }
    }

    private fun initializeToolbar() {
        val toolbar = HomeTitleBar(this, getString(R.string.norrorex_premium))

        toolbar.setOnIconButtonClickListener {
            // Routing the icon through onBackPressed makes the toolbar exit record the same
            // dismiss event as the system back key.
            onBackPressed()
        }
        toolbar.setTitleSize(16F)
        setTitleBar(toolbar)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        Log.i(this::class.java.name, "onBackPressed()")
        super.onBackPressed()
        Repository.getInstance().getTracking().onEvent(TrackingEvent.PremiumDialogDismiss())
    }

    /**
     * Closes the premium screen when a billing action is reported through this base-class hook.
     */
    override fun onBillingActionPerformed() {
        Log.i(this::class.java.name, "OnBillingActionPerformed()")
        finish()
    }
}
