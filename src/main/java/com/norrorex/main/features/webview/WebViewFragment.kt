package com.norrorex.main.features.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.accompanist.web.WebContent
import com.google.accompanist.web.WebView
import com.google.accompanist.web.WebViewState
import com.norrorex.main.ui.compose.norrorexComposeView

/**
 * The page address is fixed when the fragment is constructed, and kept in its arguments, so the
 * fragment manager can make the fragment again with no constructor arguments.
 */
class WebViewFragment() : Fragment() {
    constructor(url: String) : this() {
        arguments = bundleOf(URL to url)
    }

    private val url: String get() = requireArguments().getString(URL).orEmpty()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return norrorexComposeView(inflater.context) {
            WebView(
                state = WebViewState(
                    WebContent.Url(url)
                ),
                onCreated = {
                    it.settings.javaScriptEnabled = true
                }
            )
        }
    }
}

private const val URL = "url"
