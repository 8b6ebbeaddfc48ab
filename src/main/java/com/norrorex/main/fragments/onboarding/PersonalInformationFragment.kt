/*
 * Collects a customer's first name, last name and birth date during onboarding and passes them to
 * the activity-scoped OnboardingViewModel. Inputs are set up first, then listeners and the
 * customer observer, which writes stored values back into the fields. The birth date comes only
 * from a spinner date picker as a yyyy-MM-dd string. The continue handler parses that string and
 * requires an age of at least 18 before saving the step.
 */
package com.norrorex.main.fragments.onboarding

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.DatePicker
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.norrorex.main.R
import com.norrorex.main.data.Onboarding
import com.norrorex.main.databinding.FragmentPersonalInformationBinding
import com.norrorex.main.fragments.DatePickerSpinnerDialogFragment
import com.norrorex.main.helpers.DateHelper
import com.norrorex.main.viewmodels.OnboardingStep
import com.norrorex.main.viewmodels.OnboardingViewModel
import com.norrorex.main.views.NorrorexInputText
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The picker's formatting and the age check's parsing both use this pattern, so they must agree on
 * it.
 */
private const val DATE_FORMAT = "yyyy-MM-dd"
/**
 * Fragment tag under which the birth date picker is shown in the child fragment manager.
 */
private const val DATE_PICKER_SPINNER = "DATE_PICKER_SPINNER"

class PersonalInformationFragment : Fragment(), OnboardingListener, DatePickerDialog.OnDateSetListener {

    private val onboardingStep = OnboardingStep.PERSONAL
    private val viewModel: OnboardingViewModel by activityViewModels()
    /**
     * Created on first access and kept for the fragment's lifetime, so every onCreateView returns
     * the same root view.
     */
    private val binding: FragmentPersonalInformationBinding by lazy {
        FragmentPersonalInformationBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The inputs are initialized before the observer starts writing customer values into them.
        initializeInputs()
        initListeners()
        observeViewModel()
        setUpContainer()
    }

    private fun observeViewModel() {
        // Tied to the view lifecycle, so each customer emission refills all three fields while the
        // view exists.
        viewModel.customer.observe(viewLifecycleOwner) { customer ->
            binding.nameInput.setValue(customer.name)
            binding.surnameInput.setValue(customer.lastName)
            binding.birthdateInput.setValue(customer.birthDate)
        }
    }

    private fun initializeInputs() {
        initNameInput()
        initSurnameInput()
        initBirthDateInput()
        binding.requiredLabel.text = getString(R.string.onboarding_mandatory_fields_legend) + "*"
    }

    private fun initListeners() {
        binding.continueButton.setOnClickListener {
            // A failed age check shows the error dialog and returns before anything is tracked or
            // saved.
            if (!isAtLeast18(binding.birthdateInput.value.toString())){
                createAlertErrorDialog()
                return@setOnClickListener
            }
            viewModel.trackContinueButton(onboardingStep)
            // Fields are passed as entered; the button is only enabled while none of them is
            // blank.
            viewModel.setData(
                Onboarding(
                    name = binding.nameInput.value?.toString(),
                    lastName = binding.surnameInput.value?.toString(),
                    birthDate = binding.birthdateInput.value?.toString(),
                ),
                onboardingStep
            )
        }
    }
    private fun isAtLeast18(birthDateString: String): Boolean {
        val sdf = SimpleDateFormat(DATE_FORMAT, Locale.getDefault())
        // A null parse result counts as not old enough.
        val birthDate = sdf.parse(birthDateString) ?: return false
        val birthCalendar = Calendar.getInstance().apply { time = birthDate }
        // This is now minus 18 years, keeping the current time of day. A birth date exactly 18
        // years ago today parses to midnight, which is before this instant, so it passes.
        val minAgeCalendar = Calendar.getInstance().apply { add(Calendar.YEAR, -18) }
        return birthCalendar.before(minAgeCalendar) || birthCalendar == minAgeCalendar
    }

    private fun createAlertErrorDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(getString(R.string.datebirth_invalid_message))
        builder.setPositiveButton(R.string.norrorex_banned_dialog_button) { dialog, _ ->
            dialog.dismiss()
        }
        val dialog = builder.create()
        dialog.show()
    }

    private fun initNameInput() {
        binding.nameInput.initialize(
            placeholder = getString(R.string.shared_name) + "*",
            label = getString(R.string.shared_name) + "*",
            onTextChanged = { enableContinueButton() }
        )
    }

    private fun initSurnameInput() {
        binding.surnameInput.initialize(
            placeholder = getString(R.string.shared_last_name) + "*",
            label = getString(R.string.shared_last_name) + "*",
            onTextChanged = { enableContinueButton() }
        )
    }

    private fun initBirthDateInput() {
        // The picker opens at January 1 of the year twenty years before the current one; in year Y
        // it starts at January 1 of Y minus 20.
        val startDate = Calendar.getInstance().apply {
            set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR) - 20)
            set(Calendar.MONTH, Calendar.JANUARY)
            set(Calendar.DAY_OF_MONTH, 1)
        }

        binding.birthdateInput.initialize(
            placeholder = getString(R.string.shared_birth_date) + "*",
            label = getString(R.string.shared_birth_date) + "*",
            onTextChanged = { enableContinueButton() }
        )
        // Typing is disabled, so only the picker can fill this field, and its result arrives in
        // onDateSet.
        binding.birthdateInput.editable(false)
        binding.birthdateInput.addClickListener {
            val datePickerDF = DatePickerSpinnerDialogFragment(startDate, this)
            datePickerDF.show(childFragmentManager, DATE_PICKER_SPINNER)
        }
    }

    /**
     * The month is zero-based, as Calendar.MONTH expects, so it is set without adjustment; the
     * time of day stays at now, but the format drops it.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val date = Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, dayOfMonth)
        }

        binding.birthdateInput.setValue(DateHelper.formatDate(date, DATE_FORMAT))
    }

    private fun enableContinueButton() {
        // Enabled only when name, surname and birth date are all non-blank; this is re-evaluated
        // on every text change of any of the three.
        binding.continueButton.isEnabled = binding.nameInput.value.isNullOrBlank().not() &&
                binding.surnameInput.value.isNullOrBlank().not() &&
                binding.birthdateInput.value.isNullOrBlank().not()
    }

    /**
     * Lets the view model step back from the personal step.
     */
    override fun onBackButtonPressed() {
        viewModel.setPreviousOnboardingStep(onboardingStep)
    }

    companion object {
        fun newInstance() = PersonalInformationFragment()
    }

    /**
     * This step has no skip action.
     */
    override fun onSkipButtonPressed() { }

    @SuppressLint("ClickableViewAccessibility")
    private fun setUpContainer() {
        // Hides the keyboard when a touch starts on the scroll view; returning false leaves the
        // touch for the scroll view to handle.
        binding.scroll.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
            }
            false
        }
    }

}
