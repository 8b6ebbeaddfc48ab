/*
 * Shows the card screen: a title bar with the card title and a back action, above the layout from
 * its view binding.
 */
package com.norrorex.main.activities

import android.os.Bundle
import com.norrorex.main.R
import com.norrorex.main.activities.base.TitleBarBaseActivity
import com.norrorex.main.databinding.ActivityEpharmaCardBinding
import com.norrorex.main.views.HomeTitleBar

class EpharmaCardActivity : TitleBarBaseActivity() {

	/**
	 * Inflated on first access, which happens at setContentView in onCreate.
	 */
	private val binding by lazy {
		ActivityEpharmaCardBinding.inflate(layoutInflater)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		initializeToolbar()
		setContentView(binding.root)
	}

	private fun initializeToolbar() {
		val titleBar = HomeTitleBar(this, getString(R.string.account_epharma_card))
		// The bar's icon acts as back navigation.
		titleBar.setOnIconButtonClickListener {
			onBackPressed()
		}
		titleBar.setTitleSize(16f)
		setTitleBar(titleBar)
	}
}
