/*
 * Runs a multi-step onboarding flow in one activity. It swaps in one fragment per step emitted by
 * the view model's onboardingStep and moves a progress guideline and the skip button to match.
 * Toolbar back, skip and system back are forwarded to the current fragment through
 * OnboardingListener. Customer updates set whether the customer is European, which changes the
 * progress fractions, and whether onboarding data is filled. That flag and the intent extras
 * decide where FINISH leads, so the extras are read in onCreate before the observers are
 * registered.
 */
package com.norrorex.main.activities

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.norrorex.main.R
import com.norrorex.main.activities.base.BaseActivity
import com.norrorex.main.databinding.ActivityOnboardingBinding
import com.norrorex.main.fragments.onboarding.AddressInformationFragment
import com.norrorex.main.fragments.onboarding.ContactInformationFragment
import com.norrorex.main.fragments.onboarding.DocumentPrescriptionFragment
import com.norrorex.main.fragments.onboarding.GenderInformationFragment
import com.norrorex.main.fragments.onboarding.OnboardingListener
import com.norrorex.main.fragments.onboarding.PersonalInformationFragment
import com.norrorex.main.viewmodels.OnboardingStep
import com.norrorex.main.viewmodels.OnboardingViewModel

const val FROM_WELCOME = "from_welcome"
const val INVITE_HASH = "invite_hash"

class OnboardingActivity: BaseActivity() {

    private val personalInformationFragment: Fragment by lazy { PersonalInformationFragment.newInstance() }
    private val contactInformationFragment: Fragment by lazy { ContactInformationFragment.newInstance() }
    private val documentPrescriptionFragment: Fragment by lazy { DocumentPrescriptionFragment.newInstance() }
    private val genderInformationFragment: Fragment by lazy { GenderInformationFragment.newInstance() }
    private val addressInformationFragment: Fragment by lazy { AddressInformationFragment.newInstance() }

    /**
     * Stays null until the first step arrives, so back and skip presses before then do nothing.
     */
    private var selectedFragment: OnboardingListener? = null

    private var fromWelcome: Boolean = false
    private var professionalHash: String? = null
    private var isDataFilled: Boolean = false
    private var isEuropean = false

    private val viewModel: OnboardingViewModel by viewModels()

    private val binding: ActivityOnboardingBinding by lazy {
        ActivityOnboardingBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Missing extras fall back to false, and the invite hash falls back to null.
        fromWelcome = intent.extras?.getBoolean(FROM_WELCOME, false) ?: false
        professionalHash = intent.extras?.getString(INVITE_HASH)
        observeViewModel()
        initListeners()
    }

    private fun observeViewModel() {
        viewModel.onboardingStep.observe(this) { step ->
            updateFragment(step)
            updateProgress(step)
            updateSkipButtonVisibility(step)
        }
        viewModel.customer.observe(this) { customer ->
            isEuropean = customer.isEuropean()
            isDataFilled = customer.onboarding
            // Re-applies progress for the current step, because updateProgress reads isEuropean
            // and the fractions must follow a changed customer.
            viewModel.onboardingStep.value?.let { updateProgress(it) }
        }
    }

//listeners

    private fun initListeners() {
        binding.apply {
            backButton.setOnClickListener { selectedFragment?.onBackButtonPressed() }
            skipButton.setOnClickListener { selectedFragment?.onSkipButtonPressed() }
        }
    }

//utils

    private fun updateFragment(step: OnboardingStep) {
        when (step) {
            OnboardingStep.PERSONAL -> replaceFragment(personalInformationFragment)
            OnboardingStep.CONTACT -> replaceFragment(contactInformationFragment)
            OnboardingStep.PRESCRIPTION -> replaceFragment(documentPrescriptionFragment)
            OnboardingStep.GENDER -> replaceFragment(genderInformationFragment)
            OnboardingStep.ADDRESS -> replaceFragment(addressInformationFragment)
            OnboardingStep.FINISH -> {
                // Branches are checked in order. A hash with filled data opens the chat. A hash
                // without filled data, or arrival from welcome, opens main. Anything else just
                // closes. Example: hash set, data not filled and fromWelcome false leads to
                // launchMain.
                when {
                    professionalHash != null && isDataFilled -> launchChatWithProfessionalByHash(professionalHash!!)
                    (professionalHash != null && !isDataFilled) || fromWelcome -> launchMain()
                    else -> finish()
                }
            }

            else -> {}
        }
    }

    private fun replaceFragment(fragment: Fragment) {
        // Each step fragment must implement OnboardingListener, or this cast throws. Lazy
        // instances are reused, so returning to a step shows the same fragment object.
        selectedFragment = fragment as OnboardingListener
        supportFragmentManager.beginTransaction()
            .replace(R.id.onboarding_content, fragment, fragment.tag)
            .commit()
    }

    private fun updateProgress(step: OnboardingStep) {
        val params = binding.guidelineProgress.layoutParams as ConstraintLayout.LayoutParams

        when (step) {
            // Non-European customers get four steps in quarters, ending at GENDER with 1. European
            // customers get five steps in fifths, ending at ADDRESS with 1. For example, CONTACT
            // is 0.5 versus 0.4.
            OnboardingStep.PERSONAL -> params.guidePercent = if (!isEuropean) 0.25F else 0.2F
            OnboardingStep.CONTACT -> params.guidePercent = if (!isEuropean) 0.5F else 0.4F
            OnboardingStep.PRESCRIPTION -> params.guidePercent = if (!isEuropean) 0.75F else 0.6F
            OnboardingStep.GENDER -> params.guidePercent = if (!isEuropean) 1F else 0.8F
            OnboardingStep.ADDRESS -> params.guidePercent = 1F
            else -> params.guidePercent = 0F
        }

        // Assigning the params back makes the layout re-measure, so the guideline actually moves.
        binding.guidelineProgress.layoutParams = params
    }

    private fun updateSkipButtonVisibility(step: OnboardingStep) {
        binding.apply {
            when (step) {
                // Skip stays hidden on PERSONAL and on any other step outside these four.
                OnboardingStep.CONTACT,
                OnboardingStep.PRESCRIPTION,
                OnboardingStep.GENDER,
                OnboardingStep.ADDRESS -> skipButton.visibility = View.VISIBLE

                else -> skipButton.visibility = View.GONE
            }
        }
    }

    override fun onBackPressed() {
        // super is not called, so system back never closes the activity on its own; the current
        // fragment decides.
        selectedFragment?.onBackButtonPressed()
    }

    override fun finish() {
        super.finish()
        // The exit animation applies to every finish, including the one from the FINISH step.
        overridePendingTransition(R.anim.hold, R.anim.right_side_out)
    }
}
