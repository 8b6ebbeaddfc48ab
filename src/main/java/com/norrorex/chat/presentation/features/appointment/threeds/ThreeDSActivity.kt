/*
 * Hosts a 3-D Secure page in a web view with JavaScript enabled, with page loads handled by
 * ThreeDSWebViewClient. The page address and payment provider arrive as intent extras. The payment
 * session is taken from the shared service locator when the activity is constructed.
 */
package com.norrorex.chat.presentation.features.appointment.threeds

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.chat.ServiceLocator as AppContainer
import app.chat.PaymentSession
import app.chat.ThreeDSBindingFactory
import app.chat.ThreeDSWebViewClient
import com.norrorex.chat.domain.entities.PaymentProvider

class ThreeDSActivity : AppCompatActivity() {
    private val binding by lazy(ThreeDSBindingFactory(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        setContentView(binding.root)
        // Set before anything loads, so leaving early, including when the URL is missing, reports
        // cancellation unless a later call replaces the result.
        setResult(Activity.RESULT_CANCELED)

        val secureUrl = intent.getStringExtra("secure_url")
        // A missing extra gives null, which the nullable cast accepts; any other serializable type
        // would throw ClassCastException.
        paymentProvider = intent.getSerializableExtra("payment_provider") as PaymentProvider?

        secureUrl?.let {
            binding.webView.webViewClient = ThreeDSWebViewClient(this)
            binding.webView.settings.javaScriptEnabled = true
            binding.webView.loadUrl(it)
        } ?: run {
            // Without a secure_url there is nothing to show, so the screen closes through the back
            // path at once.
            onBackPressed()
        }
    }

    /**
     * Assigned in the init block during construction, before onCreate runs, so it is available
     * from the first lifecycle call.
     */
    val paymentSession: PaymentSession

    init {
        // The shared context is read here; its value is not used
        val context: Context = AppContainer.context
        paymentSession = AppContainer.paymentSession
    }

    var paymentProvider: PaymentProvider? = null
}
