/*
 * A thin singleton over Firebase Analytics: it logs a named event with an optional Bundle of
 * parameters and passes a user hash on as the analytics user id.
 */
package com.norrorex.main.tracking

import android.os.Bundle
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

object FirebaseWrapper {

    fun reportEvent(
        eventName: String,
        bundleParams: Bundle? = null,
    ) {
        sendEvent(eventName, bundleParams)
    }

    fun setUserId(hash: String?) {
        Firebase.analytics.setUserId(hash)
    }

    private fun sendEvent(
        event: String,
        bundle: Bundle?,
    ) {
        return Firebase.analytics.logEvent(event, bundle)
    }
}
