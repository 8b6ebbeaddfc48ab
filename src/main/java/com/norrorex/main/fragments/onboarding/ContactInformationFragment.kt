/*
 * Collects the customer's email during the contact step of onboarding. Once the view exists, the
 * email input is configured, the continue button is wired, the scroll container is set to hide the
 * keyboard on touch, and the shared activity-scoped view model is observed so a stored email
 * appears in the field. The continue button is enabled only while the text matches the platform
 * email pattern. Pressing it records the tap and passes an Onboarding holding just the email to
 * setData, while back and skip only change the view model's step.
 */
package com.norrorex.main.fragments.onboarding

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.util.Patterns
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.norrorex.main.R
import com.norrorex.main.data.Onboarding
import com.norrorex.main.databinding.FragmentContactInformationBinding
import com.norrorex.main.viewmodels.OnboardingStep
import com.norrorex.main.viewmodels.OnboardingViewModel

/**
 * Fragment that represents the contact information (email) field in onboarding
 */
class ContactInformationFragment : Fragment(), OnboardingListener {

    private val onboardingStep = OnboardingStep.CONTACT
    private val viewModel: OnboardingViewModel by activityViewModels()
    /**
     * Created lazily on first access and kept for the fragment's lifetime, so every call to
     * onCreateView returns the same root view.
     */
    private val binding by lazy { FragmentContactInformationBinding.inflate(layoutInflater) }


    companion object {
        fun newInstance(): ContactInformationFragment {
            return ContactInformationFragment()
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The input is initialized before the observer is registered, so its text-change callback
        // is in place before a stored email can be written into it.
        initInput()
        initListener()
        setUpContainer()
        observeViewModel()
    }

    private fun observeViewModel(){
        viewModel.customer.observe(viewLifecycleOwner) {
            binding.emailInput.setValue(it.email)
        }
    }

    private fun initListener() {
        binding.continueButton.setOnClickListener {
            viewModel.trackContinueButton(onboardingStep)
            val onboarding = Onboarding(
                email = binding.emailInput.getValue()?.toString()
            )
            viewModel.setData(onboarding, onboardingStep)
        }
    }

    private fun initInput() {
        binding.emailInput.initialize(
            title = getString(R.string.shared_email),
            hint = getString(R.string.shared_email),
            inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
            onTextChanged = {
                enableContinueButton()
            }
        )
    }

    private fun setUpContainer() {
        val listener = OnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
            }
            // Returning false leaves the touch event unconsumed, so the scroll view still scrolls
            // after the keyboard is hidden.
            false
        }

        binding.scroll.setOnTouchListener(listener)
    }

    private fun enableContinueButton(){
        binding.continueButton.isEnabled =
            !binding.emailInput.getValue().isNullOrBlank() && binding.emailInput.getValue()?.matches(Patterns.EMAIL_ADDRESS.toRegex()) == true
    }

    override fun onBackButtonPressed() {
        viewModel.setPreviousOnboardingStep(onboardingStep)
    }

    override fun onSkipButtonPressed() {
       viewModel.setNextOnboardingStep(onboardingStep)
        viewModel.trackSkipButton(onboardingStep)
    }

}
