/*
 * Shows the privacy policy in a web view under a title bar with a back action, and reports a view
 * event. onCreate builds the bar, sets the layout, which is the same binding the terms screen
 * uses, and loads the URL once. onResume logs the event, so it fires again each time the screen
 * returns to the foreground.
 */
package com.norrorex.main.activities

import android.os.Bundle
import com.norrorex.main.R
import com.norrorex.main.activities.base.TitleBarBaseActivity
import com.norrorex.main.data.Repository
import com.norrorex.main.databinding.ActivityTermsBinding
import com.norrorex.main.tracking.TrackingEvent
import com.norrorex.main.views.HomeTitleBar

class PrivacyActivity : TitleBarBaseActivity() {
	private val binding by lazy {
		ActivityTermsBinding.inflate(layoutInflater)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		initializeToolbar()
		setContentView(binding.root)
		loadPrivacyUrl()
	}

	override fun onResume() {
		super.onResume()
		trackView()
	}

	private fun initializeToolbar() {
		val titleBar = HomeTitleBar(this, R.string.privacy_title)
		titleBar.setOnIconButtonClickListener {
			onBackPressed()
		}
		titleBar.setTitleSize(16f)
		setTitleBar(titleBar)
	}

	private fun loadPrivacyUrl() {
		// privacy_url is a format string whose placeholder is filled with the locale resource for
		// the current configuration.
		val privacyUrl = getString(R.string.privacy_url, getString(R.string.locale))
		binding.webview.loadUrl(privacyUrl)
	}

	private fun trackView() {
		// A new event object is sent on every resume.
		Repository.getInstance().tracking.onEvent(TrackingEvent.PrivacyView())
	}
}
