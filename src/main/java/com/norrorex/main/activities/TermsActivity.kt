/*
 * Shows the terms of use in a web view under a title bar with a back action, and reports a view
 * event. onCreate builds the bar, sets the layout and loads the URL once. onResume logs the event,
 * so each return to the foreground counts as another view.
 */
package com.norrorex.main.activities

import android.os.Bundle
import com.norrorex.main.R
import com.norrorex.main.activities.base.TitleBarBaseActivity
import com.norrorex.main.data.Repository
import com.norrorex.main.databinding.ActivityTermsBinding
import com.norrorex.main.tracking.TrackingEvent
import com.norrorex.main.views.HomeTitleBar

class TermsActivity : TitleBarBaseActivity() {
	private val binding by lazy {
		ActivityTermsBinding.inflate(layoutInflater)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		initializeToolbar()
		setContentView(binding.root)
		loadTermsUrl()
	}

	override fun onResume() {
		super.onResume()
		trackView()
	}

	private fun initializeToolbar() {
		val titleBar = HomeTitleBar(this, R.string.terms_title)
		titleBar.setOnIconButtonClickListener {
			onBackPressed()
		}
		titleBar.setTitleSize(16f)
		setTitleBar(titleBar)
	}

	private fun loadTermsUrl() {
		// terms_url is a format string whose placeholder is filled with the locale resource for
		// the current configuration.
		val termsUrl = getString(R.string.terms_url, getString(R.string.locale))
		binding.webview.loadUrl(termsUrl)
	}

	private fun trackView() {
		Repository.getInstance().tracking.onEvent(TrackingEvent.TermsView())
	}

}
