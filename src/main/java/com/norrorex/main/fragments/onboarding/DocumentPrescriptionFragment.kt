/*
 * Collects the customer's identity document during the prescription step of onboarding. Setup
 * follows the same pattern as the other onboarding inputs: the field is configured, the continue
 * button is wired, the shared view model is observed so a stored document is shown, and the scroll
 * container hides the keyboard on touch. When the country code read from the Repository singleton
 * is "br", the field is labelled as a CPF. In that case the continue handler rejects any text that
 * isCpf refuses by showing an alert dialog and stopping. Otherwise, or once the check passes, the
 * tap is tracked and an Onboarding holding only the document is sent to setData.
 */
package com.norrorex.main.fragments.onboarding

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.InputType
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
import com.norrorex.main.data.Repository
import com.norrorex.main.databinding.FragmentDocumentPrescriptionBinding
import com.norrorex.main.features.login.isCpf
import com.norrorex.main.viewmodels.OnboardingStep
import com.norrorex.main.viewmodels.OnboardingViewModel

/**
 * Fragment that represents the Document Prescription field in onboarding
 */
class DocumentPrescriptionFragment : Fragment(), OnboardingListener {

    private val onboardingStep = OnboardingStep.PRESCRIPTION

    private val viewModel: OnboardingViewModel by activityViewModels()

    /**
     * Inflated once on first access, so onCreateView hands back the same root view each time.
     */
    private val binding by lazy { FragmentDocumentPrescriptionBinding.inflate(layoutInflater) }


    companion object {
        fun newInstance(): DocumentPrescriptionFragment {
            return DocumentPrescriptionFragment()
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initInput()
        initListener()
        observeViewModel()
        setUpContainer()
    }

    private fun observeViewModel(){
        viewModel.customer.observe(viewLifecycleOwner) {
            binding.documentInput.setValue(it.dni)
        }
    }

    private fun initListener() {
        binding.continueButton.setOnClickListener {
            // The country code is read on every tap, so the value current at that moment decides
            // whether the CPF rule applies.
            val isBrazil = Repository.getInstance().countrySelectedCode == "br"

            // In Brazil the document must be a valid CPF
            if (isBrazil){
                val document = binding.documentInput.getValue()?.toString()
                // A null value skips the check and falls through to submission; blank text does
                // not reach here through the button, because enableContinueButton keeps it
                // disabled while the field is blank.
                if (document != null && !isCpf(document)){
                    createAlertErrorDialog()
                    // Returning early means an invalid CPF is neither tracked nor passed to
                    // setData, and the user stays on this step.
                    return@setOnClickListener
                }
            }

            viewModel.trackContinueButton(onboardingStep)
            val onboarding = Onboarding(
                dni = binding.documentInput.getValue()?.toString()
            )
            viewModel.setData(onboarding, onboardingStep)

        }
    }

    private fun createAlertErrorDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.apply {
            setTitle(getString(R.string.cpf_invalid_message))
            setPositiveButton(R.string.norrorex_banned_dialog_button) { dialog, _ ->
                dialog.dismiss()
            }
        }
        builder.create().show()
    }

    private fun initInput() {
        // Because + binds inside the else branch, the asterisk is added only to the non-Brazil
        // label; for "br" the CPF label is shown as is.
        binding.documentInput.initialize(
            title = if(Repository.getInstance().countrySelectedCode == "br") getString(R.string.shared_cpf_id) else getString(R.string.shared_docuement_id) + "*",
            hint = if(Repository.getInstance().countrySelectedCode == "br") getString(R.string.shared_cpf_id) else getString(R.string.shared_docuement_id) + "*",
            inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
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
            // Returning false leaves the touch unconsumed, so scrolling still works after the
            // keyboard is hidden.
            false
        }

        binding.scroll.setOnTouchListener(listener)
    }

    private fun enableContinueButton(){
        // Only non-blank text is required to enable the button; CPF validity is checked later, in
        // the continue handler.
        binding.continueButton.isEnabled = !binding.documentInput.getValue().isNullOrBlank()
    }

    override fun onBackButtonPressed() {
        viewModel.setPreviousOnboardingStep(onboardingStep)
    }

    override fun onSkipButtonPressed() {
        // The skip is recorded before the view model moves to the next step.
        viewModel.trackSkipButton(onboardingStep)
        viewModel.setNextOnboardingStep(onboardingStep)
    }

}
