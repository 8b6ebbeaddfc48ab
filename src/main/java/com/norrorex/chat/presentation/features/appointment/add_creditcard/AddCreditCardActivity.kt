/*
 * Collects a card number, expiry and CVC, enables submit only while all three pass isFormValid,
 * and sends them with the stored auth token and the intent's currency to the view model. Text
 * watchers on each field re-run validation after edits. View model events decide the outcome: an
 * error re-enables submit and may show a card error message, while success reports RESULT_OK and
 * finishes. The result starts as canceled, so leaving any other way reports no card added.
 */
package com.norrorex.chat.presentation.features.appointment.add_creditcard

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import app.chat.AddCreditCardBinding
import app.chat.AddCreditCardValidator
import app.chat.AddCreditCardViewModel
import app.chat.AddCreditCardViewModelEvent
import app.chat.CardTextWatcher
import app.chat.ContextHolder
import app.chat.OnError
import app.chat.OnSuccess
import app.chat.Register
import app.chat.ServiceLocator
import com.norrorex.chat.R
import com.norrorex.chat.domain.Failure
import com.norrorex.chat.presentation.common.views.BaseActivity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class AddCreditCardActivity : BaseActivity() {

    companion object {
        private const val NO_RESULT = Activity.RESULT_CANCELED
    }

    /**
     * Lazy, so the view model is created through the ServiceLocator factory only on first use,
     * after the activity is attached.
     */
    private val viewModel: AddCreditCardViewModel by lazy {
        ViewModelProvider(this, ServiceLocator.viewModelFactory.value)[AddCreditCardViewModel::class.java]
    }
    private val binding: AddCreditCardBinding by lazy {
        AddCreditCardBinding.inflate(layoutInflater)
    }
    /**
     * Read from the "currency_key" extra in onCreate; if it stays null, onSubmitClick returns
     * without sending anything.
     */
    private var currency: String? = null

    private val validator: AddCreditCardValidator = ContextHolder.addCreditCardValidator

    // ------------------------------------------------------------------------
    // - Lifecycle methods
    // ------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Set before any interaction so that back navigation or finishing without an OnSuccess
        // event reports a canceled result.
        setResult(NO_RESULT)
        currency = intent.getStringExtra("currency_key")
        binding.apply {
            cardNumberButton.isEnabled = false
            saveCardButton.isEnabled = false
            // Submit starts disabled and becomes enabled only when a text watcher finds the whole
            // form valid.
            submitButton.isEnabled = false
        }
        setupRootTouch()
        setupBackButton()
        setupNumberInput()
        setupExpiryInput()
        setupCvcInput()
        setupSubmit()
        observeViewModel()
    }

    // ------------------------------------------------------------------------
    // - UI setup
    // ------------------------------------------------------------------------

    private fun setupRootTouch() {
        binding.rootView.setOnTouchListener(::onRootTouch)
    }

    private fun setupBackButton() {
        binding.backButton.setOnClickListener(::onBackClick)
    }

    private fun setupNumberInput() {
        binding.creditCardNumberInputEditText.onFocusChangeListener = View.OnFocusChangeListener(::onNumberFocusChange)
        // Captured by the watcher lambda, so it keeps the last seen text between callbacks.
        var previousNumber: String? = null
        val cardNumberTextWatcher = CardTextWatcher { text ->
            val current = text.toString()
            // Text equal to the last seen value skips re-validation, so repeated callbacks with
            // the same content do no extra work.
            if (current != previousNumber) {
                previousNumber = current
                binding.submitButton.isEnabled = isFormValid()
            }
        }
        binding.creditCardNumberInputEditText.addTextChangedListener(cardNumberTextWatcher)
    }

    private fun setupExpiryInput() {
        binding.creditCardDateInputEditText.onFocusChangeListener = View.OnFocusChangeListener(::onExpiryFocusChange)
        var previousExpiry: String? = null
        val expiryDatePatternHandler = CardTextWatcher { text ->
            val current = text.toString()
            if (current != previousExpiry) {
                previousExpiry = current
                binding.submitButton.isEnabled = isFormValid()
            }
        }
        binding.creditCardDateInputEditText.addTextChangedListener(expiryDatePatternHandler)
    }

    private fun setupCvcInput() {
        binding.creditCardCvcInputEditText.onFocusChangeListener = View.OnFocusChangeListener(::onCvcFocusChange)
        // Unlike the number and expiry watchers, this one re-validates on every callback without
        // comparing against earlier text.
        val cvcTextWatcher = CardTextWatcher {
            binding.submitButton.isEnabled = isFormValid()
        }
        binding.creditCardCvcInputEditText.addTextChangedListener(cvcTextWatcher)
    }

    private fun setupSubmit() {
        val preferences = getSharedPreferences("global", 0)
        val token = preferences.getString("authToken", null)
        // Without a stored token, no click listener is set, so tapping submit does nothing.
        if (token != null) {
            binding.submitButton.setOnClickListener { v -> onSubmitClick(token, v) }
        }
    }

    private fun observeViewModel() {

        viewModel.events.observe(this) { event: AddCreditCardViewModelEvent ->
            when (event) {
                is OnError -> {
                    // onSubmitClick disabled the button, so it is re-enabled here to allow a retry
                    // after any failure.
                    binding.submitButton.isEnabled = true
                    // Only card-type failures that carry a message are shown; other failures leave
                    // the error view hidden, as onSubmitClick left it.
                    if (event.failure.type == Failure.Type.CARD
                        && event.failure.message != null
                    ) {
                        binding.errorText.text = event.failure.message
                        binding.errorView.visibility = View.VISIBLE
                    }
                }
                is OnSuccess -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    // ------------------------------------------------------------------------
    // - Listeners
    // ------------------------------------------------------------------------

    private fun onRootTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
        // Returning false leaves the touch unconsumed, so child views still get it after the
        // keyboard is hidden.
        return false
    }

    override fun onBackClick(view: View?) {
        // The result stays RESULT_CANCELED here, because only OnSuccess changes it.
        onBackPressed()
    }

    private fun onNumberFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            binding.cardImage.setImageResource(R.drawable.norrorex_ic_credit_card_empty)
        }
    }

    private fun onExpiryFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            binding.cardImage.setImageResource(R.drawable.norrorex_ic_credit_card_empty)
        }
    }

    private fun onCvcFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            // Number and expiry focus show the empty card image, while CVC focus shows the CVC
            // image.
            binding.cardImage.setImageResource(R.drawable.norrorex_ic_credit_card_cvc)
        }
    }

    private fun onSubmitClick(token: String, view: View?) {
        // A missing currency makes the click a no-op: the button stays enabled and the error view
        // is unchanged.
        val currencyNonnull = currency ?: return

        binding.errorView.visibility = View.GONE
        // Disabled until the view model emits an event, which blocks duplicate submissions.
        binding.submitButton.isEnabled = false
        val number = binding.creditCardNumberInputEditText.text.toString()
        val expiry = binding.creditCardDateInputEditText.text.toString()
        val cvc = binding.creditCardCvcInputEditText.text.toString()
        // The number is sent as typed, spaces included, even though validation strips them.
        viewModel.registerCreditCard(Register(currencyNonnull, number, expiry, cvc, token))
    }

    // ------------------------------------------------------------------------
    // - Private methods
    // ------------------------------------------------------------------------

    private fun isFormValid(): Boolean {

        val numberText = binding.creditCardNumberInputEditText.text.toString()
        // Spaces are removed before matching, so "4111 1111 1111 1111" is checked as 16 digits;
        // passing either regex accepts the number.
        if (!validator.cardNumberRegex.matches(numberText.replace(" ", ""))) {
            if (!validator.cardNumberAltRegex.matches(numberText.replace(" ", ""))) {
                return false
            }
        }

        // Expiry must be the current month or later
        val expiryDate = binding.creditCardDateInputEditText.text.toString()
        val sdf = SimpleDateFormat("MM/yy", Locale.US)
        // Strict parsing rejects out-of-range months, so "13/25" throws ParseException and the
        // form is invalid.
        sdf.isLenient = false
        try {
            val expiry = sdf.parse(expiryDate) ?: return false
            val now = Calendar.getInstance()

            val expiryCalendar = Calendar.getInstance().apply { time = expiry }
            // Only year and month are compared, and the day is ignored. With a current date of
            // March 2025, "03/25" passes as the same month, "02/25" fails, and "01/26" passes on
            // the later year.
            if (expiryCalendar.get(Calendar.YEAR) > now.get(Calendar.YEAR)) {
                // Valid
            } else if (expiryCalendar.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
                if (expiryCalendar.get(Calendar.MONTH) < now.get(Calendar.MONTH)) {
                    return false
                }
            } else {
                return false
            }
        } catch (e: ParseException) {
            return false
        }

        val cvc = binding.creditCardCvcInputEditText.text.toString()
        // The CVC is matched as typed, without removing spaces.
        if (!validator.cvcRegex.matches(cvc)) {
            return false
        }

        return true
    }
}
