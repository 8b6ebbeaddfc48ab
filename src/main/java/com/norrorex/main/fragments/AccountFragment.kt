/*
 * Shows a customer account screen with a profile header, prompts for an empty or incomplete
 * profile, a pharmacy benefit card, subscription options and an optional card that opens a URL
 * held by the view model. Each time the fragment resumes or is shown again, it asks Repository for
 * the customer on an IO coroutine. When the callback delivers a CustomerNew, a fixed sequence of
 * render methods shows or hides views of the binding. Listeners are attached once after the view
 * is created, and most of them open other screens through BaseActivity helpers. The binding must
 * be inflated before any render or listener code runs. The render order matters because two
 * renderers write the same separator view.
 */
package com.norrorex.main.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.norrorex.main.R
import com.norrorex.main.activities.base.BaseActivity
import com.norrorex.main.data.Repository
import com.norrorex.main.data.di.Injector
import com.norrorex.main.data.newcustomer.CustomerNew
import com.norrorex.main.databinding.FragmentAccountBinding
import com.norrorex.main.extension.hide
import com.norrorex.main.extension.show
import com.norrorex.main.fragments.base.BaseFragment
import com.norrorex.main.helpers.DateHelper
import com.norrorex.main.helpers.StringHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AccountFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so every render method and listener needs onCreateView to have run
     * first; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: FragmentAccountBinding
    /**
     * Created on first access, which is normally the checkOmniUrl call in onResume; the omni card
     * listener later reads its state.
     */
    private val viewModel by lazy { Injector.getAccountViewModel(this) }

    // region lifecycle -----------------------------------------------------------------

    /**
     * Return the top level view of this fragment here.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false for attachToParent lets the fragment manager attach the root itself.
        viewBinding = FragmentAccountBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are set once per view; the epharma card listener is instead replaced on every
        // render because it depends on the customer.
        setListeners()
    }

    override fun onResume() {
        super.onResume()

        refreshData()

        // Asks the view model to load the URL that the omni card listener reads when it is
        // clicked.
        viewModel.checkOmniUrl()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Fragments shown again through hide/show transactions do not get onResume, so this is the
        // second path that refetches the customer.
        if (!hidden) {
            refreshData()
        }
    }

    override fun onActionButtonClick() {
        BaseActivity.launchOnboarding(activity, null, null)
    }

    // endregion

    // region view methods -----------------------------------------------------------------

    private fun refreshData() {
        fetchCustomer()
    }

    /**
     * Refresh with the given customer if present or the stored customer otherwise
     */
    private fun refreshCustomer(customer: CustomerNew? = null) {
        // The repository callback can arrive after the fragment is detached, and getString and
        // context used by the renderers need an attached fragment.
        if (isAdded) {
            if (customer != null) {
                refresh(customer)
            } else {
                refresh(Repository.getInstance().customerNew)
            }
        }
    }

    /**
     * Order matters: renderEpharmaItem and renderOmniCard both set accountListFirstSeparator, and
     * renderOmniCard runs last, so the omni card state decides the separator. For example, a
     * "generated" epharma status shows it, but it ends hidden when the customer has no omni card.
     */
    private fun refresh(customer: CustomerNew) {
        renderEmptyViews(customer)
        renderEpharmaItem(customer)
        renderPersonalData(customer)
        renderSubscription(customer)
        renderOmniCard(customer)
    }

    private fun renderOmniCard(customer: CustomerNew) {
        if (customer.hasOmniCard()) {
            viewBinding.accountOmniCard.visibility = View.VISIBLE
            viewBinding.accountListFirstSeparator.visibility = View.VISIBLE

        } else {
            viewBinding.accountOmniCard.visibility = View.GONE
            viewBinding.accountListFirstSeparator.visibility = View.GONE
        }
    }

    /**
     * Check the empty and incomplete views that it have to show
     */
    private fun renderEmptyViews(customer: CustomerNew) {
        // Branches are tried in order, so a customer flagged as both empty and incomplete gets the
        // big empty view and no header.
        when {
            // Is profile empty?
            customer.isProfileEmpty -> {
                viewBinding.accountEmptyBig.root.show()
                viewBinding.accountHeader.hide()
                viewBinding.accountEmptySmall.root.hide()
            }
            // Is profile incomplete?
            customer.isProfileIncomplete -> {
                viewBinding.accountEmptySmall.root.show()
                viewBinding.accountHeader.show()
                viewBinding.accountEmptyBig.root.hide()
            }
            // Profile complete
            else -> {
                viewBinding.accountHeader.show()
                viewBinding.accountEmptyBig.root.hide()
                viewBinding.accountEmptySmall.root.hide()
            }
        }
    }

    /**
     * Refresh name, age, gender, email, and location
     */
    private fun renderPersonalData(customer: CustomerNew) {

        // Name
        val accountName = viewBinding.accountName
        // The name is shown only when firstName exists; a lastName alone is never shown. firstName
        // "A" with lastName "B" gives "A B", and with a null lastName it gives just "A".
        customer.profile?.firstName?.let { firstName ->
            val lastName = customer.profile?.lastName
            accountName.text =  if (lastName != null) "$firstName $lastName" else firstName
            accountName.show()
        } ?: run {
            accountName.hide()
        }

        // Gender
        customer.profile?.gender?.let { gender ->
            val genderImage = when (gender) {
                "male" -> context?.let { ContextCompat.getDrawable(it, R.drawable.ic_gender_male_white) }
                "female" -> context?.let { ContextCompat.getDrawable(it, R.drawable.ic_gender_female_white) }
                else -> null
            }
            // Only the exact lowercase values "male" and "female" pick an icon, and any other
            // value clears the left drawable. When gender is null this step is skipped, so the
            // icon from an earlier render stays.
            viewBinding.accountGenderAge.setCompoundDrawablesWithIntrinsicBounds(
                genderImage, null, null, null)
        }

        // Age
        val accountGenderAge = viewBinding.accountGenderAge
        // The birth date must follow the yyyy-MM-dd pattern. The computed age is put into a string
        // resource, and this view also carries the gender icon, so hiding it for a missing birth
        // date hides the icon too.
        customer.profile?.birthDate?.let {
            accountGenderAge.text = getString(R.string.account_age_gender,
                DateHelper.calculateAge(it, "yyyy-MM-dd").toString())
            accountGenderAge.show()
        } ?: run {
            accountGenderAge.hide()
        }

        // Email
        val accountEmail = viewBinding.accountEmail
        customer.profile?.email?.let {
            accountEmail.text = it
            accountEmail.show()
        } ?: run {
            accountEmail.hide()
        }

        // Location
        val accountLocation = viewBinding.accountLocation
        // The label is hidden whenever getCountryName returns null for the billing country code.
        StringHelper.getCountryName(customer.profile?.billing?.countryCode)?.let {
            accountLocation.text = it
            accountLocation.show()
        } ?: run {
            accountLocation.hide()
        }
    }

    private fun renderEpharmaItem(customer: CustomerNew) {
        // Card and separator are shown first, and only the else branch hides them again. A null or
        // unrecognised card status therefore leaves no card.
        viewBinding.accountEpharmaCard.show()
        viewBinding.accountListFirstSeparator.show()
        // Both "processing" and "pending" show the warning icon, orange for the first and red for
        // the second. When context is null, the icon keeps its previous state while the card stays
        // visible.
        when (customer.benefits?.epharma?.cardStatus) {
            "processing" -> context?.let {
                viewBinding.accountEpharmaWarningIcon.show()
                viewBinding.accountEpharmaWarningIcon.setImageDrawable(
                    ContextCompat.getDrawable(it, R.drawable.ic_warning_orange))
            }
            "generated" -> viewBinding.accountEpharmaWarningIcon.hide()
            "pending" -> context?.let {
                viewBinding.accountEpharmaWarningIcon.show()
                viewBinding.accountEpharmaWarningIcon.setImageDrawable(
                    ContextCompat.getDrawable(it, R.drawable.ic_warning_red))
            }
            else -> {
                viewBinding.accountEpharmaCard.hide()
                viewBinding.accountListFirstSeparator.hide()
            }
        }

        // Epharma card listener
        viewBinding.accountEpharmaCard.setOnClickListener {
            // The status is read from the customer captured at render time; each refresh replaces
            // this listener with one for the newer customer.
            if (customer.benefits?.epharma?.cardStatus == "pending") {
                BaseActivity.launchEpharmaActive(context)
            } else {
                BaseActivity.launchEpharmaCard(context)
            }
        }
    }

    /**
     * Refresh subscription info
     */
    private fun renderSubscription(customer: CustomerNew) {
        // A subscription plan hides the coupon and business plan entries and shows the premium
        // view; with no plan, the reverse happens.
        if (customer.subscription?.plan != null) {
            viewBinding.accountPremium.show()
            viewBinding.accountCoupon.hide()
            viewBinding.accountBusinessPlan.hide()
            viewBinding.accountBusinessPlanShadow.hide()

        } else {
            viewBinding.accountPremium.hide()
            viewBinding.accountCoupon.show()
            viewBinding.accountBusinessPlan.show()
            viewBinding.accountBusinessPlanShadow.show()
        }
    }

    private fun fetchCustomer() {
        CoroutineScope(Dispatchers.IO).launch {
            // Only a CustomerNew payload triggers a render; any other data, including null, leaves
            // the screen as it was.
            Repository.getInstance().getCustomerNew { status: Exception?, httpCode: Int, data: Any? ->
                if (data is CustomerNew) {
                    refreshCustomer(data)
                }
            }
        }
    }

    // endregion

    // region listeners -----------------------------------------------------------------

    /**
     * Configure account listeners
     */
    private fun setListeners() {
        viewBinding.accountMedicalHistory.setOnClickListener {
            BaseActivity.launchMedicalHistory(activity)
        }

        viewBinding.accountConfig.setOnClickListener {
            BaseActivity.launchSettings(activity)
        }

        viewBinding.accountContact.setOnClickListener {
            BaseActivity.launchContact(activity)
        }

        viewBinding.accountManageSubscription.setOnClickListener {
            launchManageSubscriptionUrl()
        }

        viewBinding.accountCoupon.setOnClickListener {
            BaseActivity.launchActivateCoupon(activity)
        }

        viewBinding.accountBusinessPlan.setOnClickListener {
            BaseActivity.launchPurchase(activity)
        }

        viewBinding.accountEmptySmall.root.setOnClickListener {
            BaseActivity.launchOnboarding(activity, null, null)
        }

        viewBinding.accountEmptyBig.profileEmptyBigBtn.setOnClickListener {
            BaseActivity.launchOnboarding(activity, null, null)
        }

        // Open Omni Url
        viewBinding.accountOmniCard.setOnClickListener{
            // Read at click time, so a URL loaded after the listener was attached is still used;
            // the click does nothing while the value is empty.
            val omniUrl = viewModel.state.omniUrl
            if (omniUrl.isNotEmpty()) {
                launchChromeOmniUrl(omniUrl)
            }
        }
    }

    /**
     * Launch Chrome Url Intent
     */
    private fun launchChromeOmniUrl(url: String) {
        val chromeIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Aiming the intent at one browser package makes startActivity throw
        // ActivityNotFoundException when that package is absent, which sends control to the catch
        // block.
        chromeIntent.setPackage("com.android.chrome")
        try {
            startActivity(chromeIntent)
        } catch (e: ActivityNotFoundException) {
            //Chrome browser are not installed -> Launch normal intent
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // An intent without a package lets the system choose any app that can view the URL.
            startActivity(browserIntent)
        }
    }

    /**
     * Send user to google subscription url
     */
    private fun launchManageSubscriptionUrl() {
        val url = "https://play.google.com/store/account/subscriptions"
        // Opens the store's subscription management page through a plain view intent, with no
        // package set.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    // endregion

}
