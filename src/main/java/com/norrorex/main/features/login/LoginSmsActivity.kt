/*
 * Collects a country prefix and a phone number and asks Repository to send the SMS code. Only a
 * call with no exception and status 200 opens VerificationCodeActivity; any other outcome shows a
 * toast and stays here.
 */
package com.norrorex.main.features.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.norrorex.main.R
import com.norrorex.main.activities.base.BaseActivity
import com.norrorex.main.data.Repository
import com.norrorex.main.databinding.ActivityLoginSmsBinding

/**
 * The phone number: the prefix follows the country picker (preset to the chosen country), and
 * continue asks the server to send the SMS code, then opens the code screen.
 */
class LoginSmsActivity : BaseActivity() {

    private lateinit var binding: ActivityLoginSmsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginSmsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Repository.getInstance().countrySelectedCode?.let { binding.countryPicker.setCountryForNameCode(it) }
        // The change listener fires only on later picks, so the preset prefix is shown here once.
        showPrefix()
        binding.countryPicker.setOnCountryChangeListener { showPrefix() }
        binding.continueButton.setOnClickListener { sendCode() }
    }

    private fun showPrefix() {
        binding.prefixNumber.setText(binding.countryPicker.selectedCountryCodeWithPlus)
    }

    private fun sendCode() {
        // The prefix is sent without the plus sign, while the field shows it with one, e.g. 34
        // against +34.
        val prefix = binding.countryPicker.selectedCountryCode
        // Only digits are kept, so "612 34-56" is sent as 6123456; null text or text with no
        // digits gives an empty string and the toast.
        val phone = binding.mobileNumber.text?.toString()?.filter { it.isDigit() }.orEmpty()
        if (phone.isEmpty()) {
            Toast.makeText(this, R.string.login_phone_required, Toast.LENGTH_LONG).show()
            return
        }
        binding.loadingBackground.visibility = View.VISIBLE
        Repository.getInstance().sendVerificationCode(prefix, phone, null) { exception, statusCode, _ ->
            binding.loadingBackground.visibility = View.GONE
            if (exception == null && statusCode == 200) {
                // No extras are passed; the code screen reads the phone from Repository's
                // phonePrefix and mobilePhone.
                startActivity(Intent(this, VerificationCodeActivity::class.java))
            } else {
                Toast.makeText(this, R.string.login_send_code_error, Toast.LENGTH_LONG).show()
            }
        }
    }
}
