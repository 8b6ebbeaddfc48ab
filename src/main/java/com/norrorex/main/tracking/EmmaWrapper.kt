/*
 * Sends analytics events to the EMMA SDK and, after each event, sends extra user info if the
 * repository holds a customer. Every event request gets optional attributes and a shared listener
 * that only logs the request id on start, success or failure. All three trackEmmaEvent overloads
 * end in trackEvent followed by trackUserInfo.
 */
package com.norrorex.main.tracking

import android.util.Log
import com.norrorex.main.data.Repository
import io.emma.android.EMMA
import io.emma.android.interfaces.EMMARequestListener
import io.emma.android.interfaces.EMMASessionStartListener
import io.emma.android.model.EMMAEventRequest
import java.util.HashMap

class EmmaWrapper(private val generalRepository: Repository) {

    /**
     * The value is always "EmmaWrapper", since the class is final.
     */
    private val TAG = javaClass.simpleName

    private val sessionStartListener = EMMASessionStartListener {
        Log.i(TAG, "EMMA session started successfully")
    }

    private val emmaRequestListener = object : EMMARequestListener {
        override fun onSuccess(id: String, containsData: Boolean) {
            Log.i(TAG, "SUCCESS_EMMA_EVENT $id")

        }

        override fun onFailed(id: String) {
            Log.i(TAG, "FAILED_EMMA_EVENT $id")
        }

        override fun onStarted(id: String) {
            Log.i(TAG, "STARTED_EMMA_EVENT $id")
        }
    }

    fun getUserInfo() {
        EMMA.getInstance().getUserInfo()
    }

    /**
     * Delegates with null attributes, so the request carries none.
     */
    fun trackEmmaEvent(eventToken: String) {
        trackEmmaEvent(eventToken, null)
    }

    fun trackEmmaEvent(eventToken: String, attrName: String, attrValue: String) {
        val attributes = HashMap<String, Any>()
        attributes[attrName] = attrValue

        val emmaEventRequest = EMMAEventRequest(eventToken)
        emmaEventRequest.setAttributes(attributes)
        emmaEventRequest.setRequestListener(emmaRequestListener)
        EMMA.getInstance().trackEvent(emmaEventRequest)
        trackUserInfo()
    }

    fun trackEmmaEvent(eventToken: String, attributes: Map<String, Any>?) {
        val emmaEventRequest = EMMAEventRequest(eventToken)
        attributes?.let { emmaEventRequest.setAttributes(it) }

        emmaEventRequest.setRequestListener(emmaRequestListener)
        EMMA.getInstance().trackEvent(emmaEventRequest)
        trackUserInfo()
    }

    /**
     * Runs after every trackEvent call. With no customer nothing is sent; otherwise the
     * repository's userInfo goes to EMMA.
     */
    private fun trackUserInfo() {
        if (generalRepository.customer != null) {
            EMMA.getInstance().trackExtraUserInfo(generalRepository.userInfo)
        }
    }

}
