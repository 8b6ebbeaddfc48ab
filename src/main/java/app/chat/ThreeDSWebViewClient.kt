package app.chat

import android.app.Activity
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import com.norrorex.chat.presentation.features.appointment.threeds.ThreeDSActivity

/**
 * Follows the 3-D Secure pages; the provider's return address carries the confirmed payment's
 * transactionId, which goes to the payment session before the screen closes with RESULT_OK.
 */
class ThreeDSWebViewClient(private val activity: ThreeDSActivity) : WebViewClient() {
    @Suppress("OVERRIDE_DEPRECATION") // the WebResourceRequest variant calls this one
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val transactionId = Uri.parse(url).getQueryParameter("transactionId") ?: return false
        activity.paymentSession.transactionId = transactionId
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
        return true
    }
}
