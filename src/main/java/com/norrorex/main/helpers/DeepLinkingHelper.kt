/*
 * Decides whether a Uri is a link the app should open. It accepts http or https links to the web
 * host, or any link with the app's own scheme, whose path is a known Path label or starts with the
 * blog prefix.
 */
package com.norrorex.main.helpers

import android.net.Uri

object DeepLinkingHelper {
    const val SCHEME_HTTP = "http"
    const val SCHEME_HTTPS = "https"
    const val SCHEME_NORROREX = "healthapp"
    const val HOST_WWW = "www.healthapp.example"
    const val HOST_BLOG = "healthapp.example/blog"
    const val HOST_OLD_BLOG = "blog.healthapp.example"

    @JvmStatic
    fun isDeepLink(uri: Uri?): Boolean {
        // && binds tighter than ||, so the app scheme is accepted with any host. HOST_BLOG's part
        // before '/' is the bare web domain.
        return ((uri != null && ((uri.host == HOST_WWW || uri.host == HOST_BLOG.substringBefore('/')) &&
                (uri.scheme == SCHEME_HTTP || uri.scheme == SCHEME_HTTPS) || uri.scheme == SCHEME_NORROREX)) &&
                isDeepLinkPath(uri.path))
    }

    // Blog paths match by prefix, all other paths must equal a known label
    private fun isDeepLinkPath(path: String?): Boolean {
        return (path != null && path.isNotEmpty() &&
                (path.startsWith(Path.APP_BLOG.label) || Path.values().any {  path == it.label }))
    }
}
