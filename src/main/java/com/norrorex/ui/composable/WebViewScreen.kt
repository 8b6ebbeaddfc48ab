package com.norrorex.ui.composable

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState

/**
 * Full-size web view loading url, with JavaScript on as the web pages shown need it.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewScreen(
    modifier: Modifier = Modifier,
    url: String,
) {
    WebView(
        state = rememberWebViewState(url),
        modifier = modifier.fillMaxSize(),
        onCreated = { it.settings.javaScriptEnabled = true },
    )
}
