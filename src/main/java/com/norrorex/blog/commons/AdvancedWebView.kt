package com.norrorex.blog.commons

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The post body's WebView: loadHtml shows an HTML string, with relative links resolved against
 * baseUrl.
 */
class AdvancedWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    fun loadHtml(html: String, baseUrl: String?) {
        loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", null)
    }
}
