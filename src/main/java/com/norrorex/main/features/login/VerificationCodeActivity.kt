package com.norrorex.main.features.login

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import com.norrorex.main.R
import com.norrorex.main.activities.base.BaseActivity
import com.norrorex.main.data.Repository
import com.norrorex.main.tracking.TrackingEvent
import com.norrorex.main.databinding.ActivityVerificationCodeBinding

/**
 * The SMS code: a complete code logs in with the phone the code was sent to. Once the customer is
 * synced (chat part authenticated, push token registered), the login ends on the main screen
 * (BaseActivity.syncDataAndLaunchMainAfterLogin). A wrong code shows an error and clears the field.
 */
class VerificationCodeActivity : BaseActivity() {

    private lateinit var binding: ActivityVerificationCodeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVerificationCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val repository = Repository.getInstance()
        repository.tracking.onEvent(TrackingEvent.VerificationCodeView())
        binding.verificationCode.doAfterTextChanged { text ->
            if (text?.length == CODE_LENGTH) login(text.toString())
        }
    }

    private fun login(code: String) {
        val repository = Repository.getInstance()
        showLoading(true)
        repository.loginWithSms(repository.phonePrefix, repository.mobilePhone, code) { exception, statusCode, _ ->
            if (exception != null || statusCode != 200) {
                showLoading(false)
                repository.tracking.onEvent(TrackingEvent.LoginWithSmsError())
                binding.verificationCode.text?.clear()
                AlertDialog.Builder(this)
                    .setTitle(R.string.generic_error_title)
                    .setMessage(R.string.verification_code_error)
                    .setPositiveButton(R.string.close, null)
                    .show()
                return@loginWithSms
            }
            repository.tracking.onEvent(TrackingEvent.LoginWithSms(bundleOf("country" to repository.countrySelectedCode)))
            syncDataAndLaunchMainAfterLogin()
        }
    }

    private fun showLoading(loading: Boolean) {
        val visibility = if (loading) View.VISIBLE else View.GONE
        binding.loadingBackground.visibility = visibility
        binding.loadingSpinner.visibility = visibility
    }

    companion object {
        /** The server's codes have six digits. */
        private const val CODE_LENGTH = 6
    }
}
