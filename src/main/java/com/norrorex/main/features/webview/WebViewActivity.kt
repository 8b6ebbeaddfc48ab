/*
 * Shows one web page under a title bar. newIntent packs a title and an address into the intent.
 * onCreate builds the title bar from the title, sets the layout and places a WebViewFragment for
 * the address in the container. A missing extra falls back to an empty string.
 */
package com.norrorex.main.features.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.norrorex.main.activities.base.TitleBarBaseActivity
import com.norrorex.main.databinding.ActivityWebviewBinding
import com.norrorex.main.views.HomeTitleBar

class WebViewActivity : TitleBarBaseActivity() {
    /**
     * Inflated once, on first access, which is the setContentView call in onCreate.
     */
    private val binding: ActivityWebviewBinding by lazy {
        ActivityWebviewBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initializeToolbar()

        setContentView(binding.root)

        val url = intent.getStringExtra(urlExtraName)

        // Uses replace, which swaps out any fragment already in the container; it runs on every
        // onCreate, including when the activity is recreated.
        supportFragmentManager
            .beginTransaction()
            .replace(
                binding.webviewContainer.id,
                WebViewFragment(url ?: "")
            )
            .commit()
    }

    private fun initializeToolbar() {
        val titleBar = HomeTitleBar(
            this,
            intent.getStringExtra(titleExtraName) ?: ""
        )
        titleBar.setOnIconButtonClickListener {
            // The title bar's icon acts like the system back button.
            onBackPressed()
        }
        titleBar.setTitleSize(16f)
        this.setTitleBar(titleBar)
    }

    companion object {
        /**
         * These keys are private, so intents must be built through newIntent for the keys to
         * match.
         */
        private const val urlExtraName = "url"
        private const val titleExtraName = "title"

        fun newIntent(context: Context, title: String, url: String): Intent {
            return Intent(context, WebViewActivity::class.java).apply {
                this.putExtra(titleExtraName, title)
                this.putExtra(urlExtraName, url)
            }
        }
    }
}
