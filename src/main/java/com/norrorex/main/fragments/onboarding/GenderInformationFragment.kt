/*
 * Shows one onboarding screen where the user picks one of two gender options and hands that choice
 * to a view model shared with the activity. Tapping an option marks it selected, marks the other
 * unselected, and stores the choice in a property whose setter enables the continue button. When
 * the view model's customer data arrives, a known code replays the matching tap; any other value
 * shows both options unselected. Continue, skip and back each report this screen's step to the
 * view model.
 */
package com.norrorex.main.fragments.onboarding

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.norrorex.main.R
import com.norrorex.main.data.Onboarding
import com.norrorex.main.databinding.FragmentGenderInformationBinding
import com.norrorex.main.viewmodels.OnboardingStep
import com.norrorex.main.viewmodels.OnboardingViewModel

internal class GenderInformationFragment : Fragment(), OnboardingListener {

    companion object {

        fun newInstance(): GenderInformationFragment {
            return GenderInformationFragment()
        }
    }

    /**
     * The binding is created lazily from the fragment's own inflater on first use, so onCreateView
     * and every later access share one binding instance.
     */
    private val binding by lazy {
        FragmentGenderInformationBinding.inflate(layoutInflater)
    }

    private val onboardingStep: OnboardingStep = OnboardingStep.GENDER

    private val viewModel: OnboardingViewModel by activityViewModels()

    /**
     * The setter keeps the continue button in step with the choice: null disables it, and either
     * gender enables it.
     */
    private var gender: Gender? = null
        set(value) {
            field = value
            binding.continueButton.isEnabled = value != null
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initListener()
        observeViewModel()
    }

    private fun observeViewModel() {

        viewModel.customer.observe(viewLifecycleOwner) {

            // A null code, or any code other than 0 or 1, falls to the else branch, which restyles
            // both options but leaves gender unchanged.
            when (Gender.fromLong(it.gender)) {
                // performClick runs the listener set in initListener, so the listeners must be
                // registered before observing, as onViewCreated does.
                Gender.MALE -> binding.maleButton.performClick()
                Gender.FEMALE -> binding.femaleButton.performClick()
                else -> {
                    disableFemaleButton()
                    disableMaleButton()
                }
            }
        }
    }

    private fun initListener() {

        binding.femaleButton.setOnClickListener {
            enableFemaleButton()
            disableMaleButton()
        }

        binding.maleButton.setOnClickListener {
            enableMaleButton()
            disableFemaleButton()
        }

        binding.continueButton.setOnClickListener {
            viewModel.trackContinueButton(onboardingStep)
            // Sends the selected code, 0 for male or 1 for female, tagged with this screen's step.
            viewModel.setData(dataDto = Onboarding(gender = gender?.code), from = onboardingStep)
        }
    }

    private fun enableFemaleButton() {
        binding.femaleRadioButton.isChecked = true
        binding.femaleButton.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.norrorex_checkbox_enable_background)
        binding.femaleLabel.setTextColor(Color.parseColor("#201552"))
        // Assigning here runs the setter, which enables the continue button.
        gender = Gender.FEMALE
    }

    private fun enableMaleButton() {
        binding.maleRadioButton.isChecked = true
        binding.maleButton.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.norrorex_checkbox_enable_background)
        binding.maleLabel.setTextColor(Color.parseColor("#201552"))
        gender = Gender.MALE
    }

    private fun disableFemaleButton() {
        binding.femaleRadioButton.isChecked = false
        binding.femaleButton.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.norrorex_checkbox_disable_background)
        binding.femaleLabel.setTextColor(Color.parseColor("#546E7A"))
    }

    private fun disableMaleButton() {
        binding.maleRadioButton.isChecked = false
        binding.maleButton.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.norrorex_checkbox_disable_background)
        binding.maleLabel.setTextColor(Color.parseColor("#546E7A"))
    }

    override fun onBackButtonPressed() {
        viewModel.setPreviousOnboardingStep(onboardingStep)
    }

    override fun onSkipButtonPressed() {
        viewModel.trackSkipButton(onboardingStep)
        viewModel.setNextOnboardingStep(onboardingStep)
    }

    enum class Gender(val code: Long) {
        MALE(0),
        FEMALE(1);

        companion object {
            private val map: Map<Long, Gender> = values().associateBy(Gender::code)
            /**
             * Returns null for a null code or for one with no entry, so fromLong(2) is null.
             */
            fun fromLong(code: Long?) = code?.let { Gender.map[it] }
        }
    }
}
