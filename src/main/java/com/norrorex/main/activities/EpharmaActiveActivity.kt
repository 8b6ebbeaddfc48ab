/*
 * Loads the current customer's profile and prefills a form with personal data, contact email,
 * gender and billing address. It checks the form as the user edits it and sends the update through
 * ProfileViewModel. Every input listener ends in setupError or a direct check, which toggles the
 * section error views. Each path then calls enableButtonIfNecessary, which reads the shared fields
 * gender, userId and selectedDate plus those error views to decide whether submitting is allowed.
 * The submit button builds a CustomerRequest from the current input values, and the
 * customerUpdated result either closes the screen or shows an error dialog.
 */
package com.norrorex.main.activities

import android.app.DatePickerDialog
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.DatePicker
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import com.hbb20.CountryCodePicker
import com.norrorex.main.R
import com.norrorex.main.activities.base.TitleBarBaseActivity
import com.norrorex.main.data.Repository
import com.norrorex.main.data.newcustomer.BillingNew
import com.norrorex.main.data.newcustomer.CustomerNew
import com.norrorex.main.data.newcustomer.CustomerRequest
import com.norrorex.main.data.newcustomer.Gender
import com.norrorex.main.data.newcustomer.ProfileNew
import com.norrorex.main.databinding.ActivityEpharmaActiveBinding
import com.norrorex.main.extension.hide
import com.norrorex.main.extension.show
import com.norrorex.main.extension.showErrorDialog
import com.norrorex.main.fragments.DatePickerSpinnerDialogFragment
import com.norrorex.main.helpers.DateHelper
import com.norrorex.main.viewmodels.ProfileViewModel
import com.norrorex.main.views.HomeTitleBar
import com.norrorex.main.views.NorrorexInputText
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date

/**
 * Hilt entry point whose generated base Hilt_EpharmaActiveActivity extends TitleBarBaseActivity;
 * the class also receives the date picked in the spinner dialog through onDateSet.
 */
@AndroidEntryPoint(TitleBarBaseActivity::class)
class EpharmaActiveActivity : Hilt_EpharmaActiveActivity(), DatePickerDialog.OnDateSetListener {

    /**
     * Inflated on first access, which is the setContentView call in onCreate; every later access
     * reuses that same binding.
     */
    private val binding: ActivityEpharmaActiveBinding by lazy {
        ActivityEpharmaActiveBinding.inflate(layoutInflater)
    }
    /**
     * Scoped to this activity by viewModels(), so it outlives configuration changes of the screen.
     */
    private val viewModel: ProfileViewModel by viewModels()

    /**
     * Stays null until one of the gender buttons is enabled; enableButtonIfNecessary requires it
     * to be non-null.
     */
    private var gender: Gender? = null
    /**
     * Birth date behind the picker, seeded in initBirthDateInput, replaced in onDateSet, used as
     * the dialog's start date and checked by isValidDate.
     */
    private var selectedDate: Calendar? = null
    /**
     * Tax id text, seeded from the profile and overwritten on every edit of inputId; sent as taxId
     * in the request.
     */
    private var userId: String? = null
    /**
     * Country name code taken from the picker's change listener; it stays null until that listener
     * runs and is sent as countryCode.
     */
    private var selectedCode: String? = null

    /* Activity lifecycle */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initializeToolbar()
        setContentView(binding.root)
        // The result observer is attached before the button or data exist, so every setData result
        // reaches it.
        observeViewModel()
        // The picker is configured before fetchCustomer, so initCountryInput sets the fetched
        // country on a picker that already has its language and change listener.
        initCountryPicker()
        initButton()
        fetchCustomer()
    }

    /* View model observer */
    private fun observeViewModel() {
        // Only a value of true closes the screen; false or any other value shows the error dialog
        // and keeps the form open.
        viewModel.customerUpdated.observe(this) { success ->
            when (success) {
                true -> finish()
                else -> {
                    val message = getString(R.string.epharma_active_error_text)
                    showErrorDialog(message = message)
                }
            }
        }
    }

    /* Initialization functions */
    private fun fetchCustomer() {
        // The fetch runs on the IO dispatcher. Only the third callback argument is used, and if it
        // is not a CustomerNew, no input is initialised at all.
        CoroutineScope(Dispatchers.IO).launch {
            Repository.getInstance().getCustomerNew { _, _, data ->
                (data as? CustomerNew)?.let { customer ->
                    initializeInputs(customer)
                }
            }
        }
    }

    /**
     * A null profile is passed down as null, so every field starts empty and each required one is
     * flagged as missing.
     */
    private fun initializeInputs(customer: CustomerNew) {
        val profile = customer.profile
        initPersonalData(profile)
        initPersonalContact(profile?.email)
        initGender(null)
        initMedicalRecord(profile)
    }

    private fun initPersonalData(profile: ProfileNew?) {
        initNameInput(profile?.firstName)
        initSurnameInput(profile?.lastName)
        initBirthDateInput(profile?.birthDate)
        initIdInput(profile?.billing?.taxId)
    }

    /**
     * Email is required; its listener passes isPersonalData = false, so contactDataError depends
     * only on the email text.
     */
    private fun initPersonalContact(email: String?) = with(binding.activeEpharmaContactData) {
        inputEmail.initialize(
            title = "${getString(R.string.shared_email)}*",
            hint = "${getString(R.string.shared_email)}*",
            listener = { setupError(it, contactDataError, inputEmail, false) }
        )

        // Blank or null email shows the contact error and red background at once, which keeps the
        // button disabled.
        if (!email.isNullOrBlank()) {
            inputEmail.setValue(email)
            contactDataError.visibility = View.GONE
        } else {
            contactDataError.visibility = View.VISIBLE
            inputEmail.setErrorBackground()
        }
    }

    /**
     * Clicking one button enables it and disables the other, so at most one is checked and gender
     * holds the last enabled choice. Preselection uses performClick to run that same path. When
     * neither matches, both buttons are shown in the error state and gender stays null.
     */
    private fun initGender(gender: String?) = with(binding.activeEpharmaGender) {
        epharmaFemaleButton.setOnClickListener {
            enableFemaleButton()
            disableMaleButton()
        }

        epharmaMaleButton.setOnClickListener {
            enableMaleButton()
            disableFemaleButton()
        }

        val genderAux = Gender.fromString(gender)
        when (genderAux) {
            Gender.MALE -> epharmaMaleButton.performClick()
            Gender.FEMALE -> epharmaFemaleButton.performClick()
            else -> {
                disableFemaleButton()
                disableMaleButton()
                setGenderError()
            }
        }
    }

    private fun initMedicalRecord(profile: ProfileNew?) {
        val billing = profile?.billing

        initAddressInput(billing?.address)
        initCodeInput(billing?.postalCode)
        initCountryInput(billing?.countryCode)
        initProvinceInput(billing?.region)
    }

    /* Name input functions */
    private fun initNameInput(name: String?) = with(binding.activeEpharmaPersonalData.inputName) {
        // The required marker is appended to the localized label; the listener rechecks the shared
        // personal data error on every change.
        initialize(
            title = "${getString(R.string.shared_name)}*",
            hint = "${getString(R.string.shared_name)}*",
            listener = { setupError(it, binding.activeEpharmaPersonalData.personalDataError, this, true) }
        )

        // Only null counts as missing here; setupError(null, ...) applies the error background and
        // shows the section error.
        if (name != null) {
            setValue(name)
        } else {
            setupError(null, binding.activeEpharmaPersonalData.personalDataError, this, true)
        }
    }

    /* Surname input functions */
    private fun initSurnameInput(surname: String?) = with(binding.activeEpharmaPersonalData.inputSurname) {
        initialize(
            title = "${getString(R.string.shared_last_name)}*",
            hint = "${getString(R.string.shared_last_name)}*",
            listener = { setupError(it, binding.activeEpharmaPersonalData.personalDataError, this, true) }
        )

        if (surname != null) {
            setValue(surname)
        } else {
            setupError(null, binding.activeEpharmaPersonalData.personalDataError, this, true)
        }
    }

    /* DatePicker functions */
    private fun initBirthDateInput(birthdate: String?) {
        // Without a server date, the picker starts on the same day eighteen years earlier, the
        // newest date isValidDate can accept.
        selectedDate = if (birthdate != null) {
            DateHelper.parseDate(birthdate, SERVER_DATE_FORMAT)
        } else {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.YEAR, -18)
            calendar
        }

        binding.activeEpharmaPersonalData.inputBirthdate.apply {
            initialize(
                title = "${getString(R.string.shared_birth_date)}*",
                hint = "${getString(R.string.shared_birth_date)}*",
                listener = { setupError(it, binding.activeEpharmaPersonalData.personalDataError, this, true) }
            )

            // The field cannot be typed into; a click opens the spinner dialog seeded with
            // selectedDate, and the chosen date comes back through onDateSet.
            editable(false)
            addClickListener {
                selectedDate?.let { date ->
                    DatePickerSpinnerDialogFragment(date, this@EpharmaActiveActivity)
                        .show(supportFragmentManager, DATE_PICKER_SPINNER)
                }
            }

            // Only a server date is displayed, formatted as dd/MM/yyyy; the default date only
            // seeds the picker, so the field stays empty and flagged.
            if (birthdate != null) {
                setValue(DateHelper.formatDate(selectedDate, DATE_FORMAT))
            } else {
                setupError(null, binding.activeEpharmaPersonalData.personalDataError, this, true)
            }
        }
    }

    /* Id input functions */
    private fun initIdInput(dni: String?) = with(binding.activeEpharmaPersonalData) {
        // Seeding userId from the profile lets enableButtonIfNecessary pass before the user
        // touches the field.
        userId = dni

        inputId.apply {
            initialize(
                title = "${getString(R.string.shared_docuement_id)}*",
                hint = "${getString(R.string.shared_docuement_id)}*",
                listener = { t ->
                    userId = t.toString()
                    if (userId.isValidId()) {
                        // An empty string passes isValidId, because all() is true on no
                        // characters, but setupError then sees blank text and shows the section
                        // error, so the button stays disabled.
                        hideError()
                        setupError(t, binding.activeEpharmaPersonalData.personalDataError, this, true)
                    } else {
                        // Text with any character outside the allowed set, for example '/', gets
                        // an inline error; the button stays disabled through userId.isValidId().
                        showError(getString(R.string.shared_document_id_error))
                    }
                    enableButtonIfNecessary()
                }
            )

            if (dni != null) setValue(dni)
            else setupError(null, binding.activeEpharmaPersonalData.personalDataError, this, true)
        }
    }

    /**
     * The month arrives zero-based, as Calendar.MONTH expects, so it is stored unchanged; the time
     * of day stays at the current time.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        calendar[Calendar.DAY_OF_MONTH] = dayOfMonth

        selectedDate = calendar

        with (binding.activeEpharmaPersonalData.inputBirthdate) {
            setValue(DateHelper.formatDate(calendar, DATE_FORMAT))

            // A date that is too recent is still shown, but with an inline error; selectedDate now
            // holds it, so enableButtonIfNecessary fails.
            if (calendar.time.isValidDate()) {
                hideError()
            } else {
                showError(getString(R.string.shared_birth_date_error))
            }
        }

        enableButtonIfNecessary()
    }

    /* Female button functions */
    private fun enableFemaleButton() = with(binding.activeEpharmaGender) {
        // Enabling sets gender and hides the gender error before rechecking the button, so the
        // recheck sees the new choice.
        epharmaFemaleRadioButton.isChecked = true
        epharmaFemaleButton.background = ContextCompat.getDrawable(this@EpharmaActiveActivity, R.drawable.norrorex_checkbox_enable_background)
        epharmaFemaleLabel.setTextColor(Color.parseColor("#201552"))
        gender = Gender.FEMALE
        genderError.hide()
        enableButtonIfNecessary()
    }

    private fun enableMaleButton() = with(binding.activeEpharmaGender) {
        epharmaMaleRadioButton.isChecked = true
        epharmaMaleButton.background = ContextCompat.getDrawable(this@EpharmaActiveActivity, R.drawable.norrorex_checkbox_enable_background)
        epharmaMaleLabel.setTextColor(Color.parseColor("#201552"))
        gender = Gender.MALE
        genderError.hide()
        enableButtonIfNecessary()
    }

    /**
     * Disabling does not reset gender; the paired enable call in the click listener sets it to the
     * other value.
     */
    private fun disableFemaleButton() = with(binding.activeEpharmaGender) {
        epharmaFemaleRadioButton.isChecked = false
        epharmaFemaleButton.background = ContextCompat.getDrawable(this@EpharmaActiveActivity, R.drawable.norrorex_checkbox_disable_background)
        epharmaFemaleLabel.setTextColor(Color.parseColor("#546E7A"))
    }

    private fun disableMaleButton() = with(binding.activeEpharmaGender) {
        epharmaMaleRadioButton.isChecked = false
        epharmaMaleButton.background = ContextCompat.getDrawable(this@EpharmaActiveActivity, R.drawable.norrorex_checkbox_disable_background)
        epharmaMaleLabel.setTextColor(Color.parseColor("#546E7A"))
    }

    /**
     * Both buttons get the error drawable; it is replaced when a click enables one button and
     * disables the other.
     */
    private fun setGenderError() = with(binding.activeEpharmaGender) {
        epharmaFemaleButton.background = ContextCompat.getDrawable(this@EpharmaActiveActivity, R.drawable.norrorex_error_text_input_layout)
        epharmaMaleButton.background = ContextCompat.getDrawable(this@EpharmaActiveActivity, R.drawable.norrorex_error_text_input_layout)
        genderError.show()
    }

    /* Address input functions */
    private fun initAddressInput(address: String?) = with(binding.activeEpharmaMedical.inputAddress) {
        // Address is optional, has no listener and never affects the button state.
        initialize(
            title = getString(R.string.shared_direction),
            hint = getString(R.string.shared_direction)
        )
        setValue(address)
    }

    /* Postal code input functions */
    private fun initCodeInput(code: String?) = with(binding.activeEpharmaMedical.inputCp) {
        // Shows a numeric keyboard; the value is sent as text and may be null.
        initialize(
            title = getString(R.string.shared_postal_code),
            hint = getString(R.string.shared_postal_code),
            inputType = InputType.TYPE_CLASS_NUMBER
        )

        setValue(code)
    }

    /* Province input functions */
    private fun initProvinceInput(province: String?) = with(binding.activeEpharmaMedical.inputProvince) {
        initialize(
            title = getString(R.string.shared_provinde),
            hint = getString(R.string.shared_provinde)
        )

        setValue(province)
    }

    /* Country input functions */
    private fun initCountryInput(countryCode: String?) = with(binding.activeEpharmaMedical.inputCountry) {
        // Read-only field with a dropdown arrow; clicking it opens the country picker's own dialog
        // instead of the keyboard.
        initialize(
            title = getString(R.string.sahred_country),
            hint = getString(R.string.sahred_country),
            inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
            drawableResId = R.drawable.ic_arrow_dropdown
        )

        editable(false)
        addClickListener {
            binding.epharmaCountryPicker.launchCountrySelectionDialog()
        }

        // The picker is preselected only when the profile has a country code.
        countryCode?.let(binding.epharmaCountryPicker::setCountryForNameCode)
    }

    private fun initCountryPicker() {
        // Picks the picker Language whose code equals the R.string.locale text; no match or a
        // thrown exception gives null, and Spanish is used.
        val ccpLanguage: CountryCodePicker.Language? = try {
            val codeLang = getString(R.string.locale)
            CountryCodePicker.Language.values().associateBy { it.code }[codeLang]
        } catch (e: Exception) {
            null
        }

        binding.epharmaCountryPicker.apply {
            changeDefaultLanguage(ccpLanguage ?: CountryCodePicker.Language.SPANISH)
            detectNetworkCountry(true)
            // Every country change copies the country name into inputCountry and its name code
            // into selectedCode for the request.
            setOnCountryChangeListener {
                binding.activeEpharmaMedical.inputCountry.setValue(binding.epharmaCountryPicker.selectedCountryName)
                selectedCode = binding.epharmaCountryPicker.selectedCountryNameCode
            }
        }
    }

    /* Personal data errors functions */
    private fun setupError(
        text: CharSequence?,
        errorLayout: View,
        input: NorrorexInputText,
        isPersonalData: Boolean
    ) {
        // Blank text sets the error background and shows errorLayout. Otherwise the background
        // follows focus, and errorLayout is hidden unless this is personal data and any of the
        // four personal inputs still has a null value. For example, typing a name while the birth
        // date value is null keeps the personal data error visible.
        var errorVisibility = View.VISIBLE
        if (text.isNullOrBlank()) {
            input.setErrorBackground()
        } else {
            if (input.hasFocus()) {
                input.setFocusedBackground()
            } else {
                input.resetBackground()
            }

            val needToCheckAllFields = isPersonalData && (
                binding.activeEpharmaPersonalData.inputName.value == null ||
                binding.activeEpharmaPersonalData.inputSurname.value == null ||
                binding.activeEpharmaPersonalData.inputBirthdate.value == null ||
                binding.activeEpharmaPersonalData.inputId.value == null
            )
            if (!needToCheckAllFields) {
                errorVisibility = View.GONE
            }
        }
        errorLayout.visibility = errorVisibility

        // Ends every input change with a recheck of the submit button.
        enableButtonIfNecessary()
    }

    /* Active button functions */
    private fun enableButtonIfNecessary() {
        // All five conditions must hold; for example, a fully typed form with no gender chosen
        // keeps the button disabled.
        val isFormValid =
            binding.activeEpharmaPersonalData.personalDataError.isGone &&
            binding.activeEpharmaContactData.contactDataError.isGone &&
            gender != null &&
            userId.isValidId() &&
            selectedDate?.time.isValidDate()

        binding.activeButton.isEnabled = isFormValid
    }

    /* Initialization functions */
    private fun initializeToolbar() {
        val title = getString(R.string.epharma_active)
        val customTitleBar = HomeTitleBar(this, title)
        // The title bar icon acts as the system back action.
        customTitleBar.setOnIconButtonClickListener {
            onBackPressed()
        }

        customTitleBar.setTitleSize(16f)
        setTitleBar(customTitleBar)
    }

    private fun initButton() {
        binding.activeButton.setOnClickListener {
            // The birth date field text is parsed as dd/MM/yyyy and reformatted to yyyy-MM-dd for
            // the server. Optional billing fields use value?.toString(), so empty ones are sent as
            // null.
            val customerRequest = CustomerRequest(
                firstName = binding.activeEpharmaPersonalData.inputName.value.toString(),
                lastName = binding.activeEpharmaPersonalData.inputSurname.value.toString(),
                birthDate = DateHelper.formatDate(
                    DateHelper.parseDate(binding.activeEpharmaPersonalData.inputBirthdate.value.toString(), DATE_FORMAT), SERVER_DATE_FORMAT
                ),
                gender = gender?.code,
                email = binding.activeEpharmaContactData.inputEmail.value.toString(),
                billing = BillingNew(
                    null,
                    taxId = userId,
                    address = binding.activeEpharmaMedical.inputAddress.value?.toString(),
                    countryCode = selectedCode,
                    region = binding.activeEpharmaMedical.inputProvince.value?.toString(),
                    postalCode = binding.activeEpharmaMedical.inputCp.value?.toString()
                )
            )
            // The outcome arrives asynchronously through customerUpdated in observeViewModel.
            viewModel.setData(customerRequest)
        }
    }

    /* Data check functions */
    /** Check if birthdate is valid (past date and at least 18 years old) */
    private fun Date?.isValidDate(): Boolean {
        // A date before eighteenYearsAgo is also before today, so the second check decides the
        // result; null gives false.
        val today = Date()
        val eighteenYearsAgo = Calendar.getInstance().apply { add(Calendar.YEAR, -18) }.time
        return this?.let {
            it.before(today) && it.before(eighteenYearsAgo)
        } ?: false
    }

    /* Check if id is valid (letters, numbers, dashes, dots and space) */
    private fun String?.isValidId(): Boolean {
        // Allows ASCII letters, digits, ñ, Ñ, dash, dot and space; null is invalid, and the empty
        // string passes.
        val validChars = "abcdefghijklmnñopqrstuvwxyzABCDEFGHIJKLMNÑOPQRSTUVWXYZ0123456789-. "
        return this?.all { it in validChars } ?: false
    }
}

/**
 * Fragment tag under which the spinner dialog is shown.
 */
private const val DATE_PICKER_SPINNER = "DATE_PICKER_SPINNER"

/**
 * Format of dates shown to the user and read back when the request is built.
 */
private const val DATE_FORMAT = "dd/MM/yyyy"

//Server date format uses a different format from view one
private const val SERVER_DATE_FORMAT = "yyyy-MM-dd"

/**
 * Lists the same characters as validChars in isValidId, with ñ and Ñ written as Unicode escapes.
 */
private const val VALID_ID_CHARACTERS =
    "abcdefghijklmn\u00f1opqrstuvwxyz" +
            "ABCDEFGHIJKLMN\u00d1" +
            "OPQRSTUVWXYZ" +
            "0123456789" +
            "-. "
