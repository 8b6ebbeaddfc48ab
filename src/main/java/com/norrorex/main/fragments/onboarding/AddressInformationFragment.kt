/*
 * Collects the address step of onboarding: street address, postal code, province and a country
 * chosen through a country picker whose name fills a read-only field. The activity-scoped view
 * model pre-fills the fields from its customer data and receives the entered values when Continue
 * is tapped. Back and skip leave the step change to the view model. Continue is enabled only while
 * the address is not blank.
 */
package com.norrorex.main.fragments.onboarding

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.hbb20.CountryCodePicker
import com.norrorex.main.R
import com.norrorex.main.data.Onboarding
import com.norrorex.main.databinding.FragmentAddressInformationBinding
import com.norrorex.main.viewmodels.OnboardingStep
import com.norrorex.main.viewmodels.OnboardingViewModel

class AddressInformationFragment : Fragment(), OnboardingListener {
    /**
     * Step tag passed with every tracking, data and navigation call, so the view model knows which
     * step to act on.
     */
    private val onboardingStep: OnboardingStep = OnboardingStep.ADDRESS

    /**
     * Scoped to the activity, so each onboarding fragment in the same activity shares this view
     * model.
     */
    private val viewModel: OnboardingViewModel by activityViewModels()
    /**
     * Lazy inflation ties the binding to the fragment instance, so onCreateView returns the same
     * root view every time it runs.
     */
    private val binding by lazy { FragmentAddressInformationBinding.inflate(layoutInflater) }
    /**
     * Filled only by the picker's change listener and sent as countryCode on continue; it stays
     * null until the picker reports a change.
     */
    private var selectedCode: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        initInputs()
        initCountryPicker()
        observeViewModel()
        setUpContainer()
    }

    private fun observeViewModel() {
        // Each customer emission overwrites what the user has typed in these fields; the country
        // is set only when the customer has a code.
        viewModel.customer.observe(viewLifecycleOwner) { customerFromAPI ->
            binding.addressInput.value = customerFromAPI.address
            binding.codeInput.value = customerFromAPI.postalCode
            binding.provinceInput.value = customerFromAPI.region
            customerFromAPI.countryCode?.let {
                binding.countryPicker.setCountryForNameCode(it)
            }
        }
    }

    private fun initInputs() {
        initAddressInput()
        initCodeInput()
        initProvinceInput()
        initCountryInput()
    }

    private fun initAddressInput() {
        binding.addressInput.initialize(
            hint = getString(R.string.shared_direction) + "*",
            title = getString(R.string.shared_direction) + "*",
            onValueChanged = {
                enableContinueButton()
            },
        )
    }

    private fun initCodeInput() {
        binding.codeInput.initialize(
            hint = getString(R.string.shared_postal_code),
            title = getString(R.string.shared_postal_code),
            inputType = InputType.TYPE_CLASS_NUMBER,
        )
    }

    private fun initProvinceInput() {
        binding.provinceInput.initialize(
            hint = getString(R.string.shared_provinde),
            title = getString(R.string.shared_provinde),
        )
    }

    private fun initCountryInput() {
        binding.countryInput.initialize(
            hint = getString(R.string.sahred_country),
            title = getString(R.string.sahred_country),
            inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
        )

        binding.countryInput.editable(false)
        binding.countryInput.addClickListener {
            //no-op
        }
    }

    private fun initCountryPicker() {
        // Matches the R.string.locale value against the picker's language codes; no match, or any
        // exception, yields null, so the picker falls back to Spanish.
        val country = try {
            CountryCodePicker.Language.values()
                .associateBy { it.code }[getString(R.string.locale)]
        } catch (e: Exception) {
            null
        }
        binding.countryPicker.changeDefaultLanguage(country ?: CountryCodePicker.Language.SPANISH)

        binding.countryPicker.detectNetworkCountry(true)
        binding.countryPicker.setOnCountryChangeListener {
            // Shows the country name in the read-only field while keeping the code separately for
            // saving.
            binding.countryInput.value = binding.countryPicker.selectedCountryName
            selectedCode = binding.countryPicker.selectedCountryNameCode
        }
    }

    private fun initListener() {
        // Tracking runs before saving; each field value is sent as text, and a null value stays
        // null.
        binding.continueButton.setOnClickListener {
            viewModel.trackContinueButton(onboardingStep)
            viewModel.setData(
                Onboarding(
                    address = binding.addressInput.value?.toString(),
                    postalCode = binding.codeInput.value?.toString(),
                    region = binding.provinceInput.value?.toString(),
                    countryCode = selectedCode,
                ),
                onboardingStep,
            )
        }
    }

    private fun setUpContainer() {
        // Hides the keyboard when a touch starts on the scroll area; returning false leaves the
        // event unconsumed, so scrolling still works.
        binding.scroll.setOnTouchListener { view: View, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                    view.windowToken,
                    0,
                )
            }
            false
        }
    }

    private fun enableContinueButton() {
        // Only the address is required, matching the asterisk in its hint and title; an address of
        // only spaces disables the button.
        binding.continueButton.isEnabled = !binding.addressInput.value.isNullOrBlank()
    }

    override fun onBackButtonPressed() {
        viewModel.setPreviousOnboardingStep(onboardingStep)
    }

    override fun onSkipButtonPressed() {
        viewModel.trackSkipButton(onboardingStep)
        // Skip tracks and advances without calling setData, so values entered on this step are not
        // saved.
        viewModel.setNextOnboardingStep(onboardingStep)
    }

    companion object {
        fun newInstance(): AddressInformationFragment = AddressInformationFragment()
    }
}
