/*
 * Both login buttons are gated on the terms checkbox, then hand off to LoginSmsActivity or to
 * Google's sign-in screen. The Google result comes back to googleSignIn. It either passes the ID
 * token to loginWithGoogle, or tracks the Google error and shows the generic error dialog.
 */
package com.norrorex.main.features.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.norrorex.main.R
import com.norrorex.main.activities.base.BaseActivity
import com.norrorex.main.data.Repository
import com.norrorex.main.databinding.ActivityLoginBinding
import com.norrorex.main.tracking.TrackingEvent

/**
 * The login choice, once the terms are accepted: by phone and SMS code, or with Google. Google's
 * sign-in answers with the account, whose ID token logs in to the app's server; the login then
 * ends as the SMS one does (BaseActivity.syncDataAndLaunchMainAfterLogin).
 */
class LoginActivity : BaseActivity() {

    private lateinit var binding: ActivityLoginBinding

    /**
     * Registered as a property, so it exists before the activity starts, as the Activity Result
     * API requires; registering later in the lifecycle throws.
     */
    private val googleSignIn = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val account = GoogleSignIn.getSignedInAccountFromIntent(result.data)
        // The token is null when the sign-in task failed or returned no ID token; both cases go to
        // the error branch.
        val token = account.takeIf { it.isSuccessful }?.result?.idToken
        if (token != null) {
            loginWithGoogle(token)
        } else {
            // statusCode stays null when the failure is not an ApiException, and the event is
            // still sent, with a null error_code.
            val status = (account.exception as? ApiException)?.statusCode
            Repository.getInstance().tracking.onEvent(TrackingEvent.LoginWithGoogleErrorFromGoogle(bundleOf("error_code" to status)))
            showError()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Repository.getInstance().tracking.onEvent(
            TrackingEvent.LoginView(bundleOf("country" to Repository.getInstance().countrySelectedCode))
        )
        binding.depTermsButton.setOnClickListener { launchTerms() }
        binding.depLoginSmsButton.setOnClickListener {
            // termsAccepted shows its own toast, so the click only needs to stop here.
            if (!termsAccepted()) return@setOnClickListener
            Repository.getInstance().tracking.onEvent(TrackingEvent.LoginWithSmsButtonClick())
            startActivity(Intent(this, LoginSmsActivity::class.java))
        }
        binding.depLoginGoogleButton.setOnClickListener {
            if (!termsAccepted()) return@setOnClickListener
            Repository.getInstance().tracking.onEvent(TrackingEvent.LoginWithGoogleButtonClick())
            // requestIdToken makes the returned account carry the ID token that loginWithGoogle
            // sends; without it, idToken is null and every sign-in ends in the error branch.
            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build()
            googleSignIn.launch(GoogleSignIn.getClient(this, options).signInIntent)
        }
    }

    private fun termsAccepted(): Boolean {
        if (!binding.depTermsCheck.isChecked) {
            Toast.makeText(this, R.string.login_terms_required, Toast.LENGTH_LONG).show()
        }
        return binding.depTermsCheck.isChecked
    }

    /**
     * The spinner is hidden only on failure; on success it stays up while
     * syncDataAndLaunchMainAfterLogin finishes the login.
     */
    private fun loginWithGoogle(token: String) {
        val repository = Repository.getInstance()
        binding.depLoading.visibility = View.VISIBLE
        // Any status other than 200, or any exception, counts as a failure; the third callback
        // value is not used.
        repository.loginWithGoogle(token) { exception, statusCode, _ ->
            if (exception != null || statusCode != 200) {
                binding.depLoading.visibility = View.GONE
                // Kept apart from LoginWithGoogleErrorFromGoogle, so tracking can tell a refused
                // server login from a failed Google sign-in.
                repository.tracking.onEvent(TrackingEvent.LoginWithGoogleErrorFromNorrorex())
                showError()
                return@loginWithGoogle
            }
            repository.tracking.onEvent(TrackingEvent.LoginWithGoogle(bundleOf("country" to repository.countrySelectedCode)))
            syncDataAndLaunchMainAfterLogin()
        }
    }

    private fun showError() {
        AlertDialog.Builder(this)
            .setTitle(R.string.generic_error_title)
            .setMessage(R.string.generic_error_text)
            .setPositiveButton(R.string.close, null)
            .show()
    }
}
