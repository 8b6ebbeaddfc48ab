package com.norrorex.main.features.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import com.norrorex.main.R
import com.norrorex.main.activities.base.BaseActivity
import com.norrorex.main.data.Repository
import com.norrorex.main.databinding.ActivityLoginBinding
import com.norrorex.main.tracking.TrackingEvent

/**
 * The login choice: by phone and SMS code, once the terms are accepted. The app has no Google
 * sign-in provider, so that button stays hidden.
 */
class LoginActivity : BaseActivity() {

    private lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Repository.getInstance().tracking.onEvent(
            TrackingEvent.LoginView(bundleOf("country" to Repository.getInstance().countrySelectedCode))
        )
        binding.depLoginGoogleButton.visibility = View.GONE
        binding.depTermsButton.setOnClickListener { launchTerms() }
        binding.depLoginSmsButton.setOnClickListener {
            if (!binding.depTermsCheck.isChecked) {
                Toast.makeText(this, R.string.login_terms_required, Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            Repository.getInstance().tracking.onEvent(TrackingEvent.LoginWithSmsButtonClick())
            startActivity(Intent(this, LoginSmsActivity::class.java))
        }
    }
}
