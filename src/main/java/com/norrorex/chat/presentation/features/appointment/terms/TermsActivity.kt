/*
 * Shows the terms page in a web view, loaded from the chat service, and closes through the normal
 * back path when the back button is tapped.
 */
package com.norrorex.chat.presentation.features.appointment.terms

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.chat.TermsBindingInitializer
import com.norrorex.chat.R

class TermsActivity : AppCompatActivity() {
    val binding by lazy(TermsBindingInitializer(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        binding.backButton.setOnClickListener(this::onBackClick)

        // The locale string resource sets the lang query value, so each translated build asks for
        // its own terms text.
        val locale = getString(R.string.norrorex_locale)
        val url = "https://api.chat-service.example/api/terms?lang=${locale}"

        binding.webView.loadUrl(url)
    }

    fun onBackClick(view: View) {
        onBackPressed()
    }
}
