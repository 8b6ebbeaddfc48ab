/*
 * Fetches the current patient's profile from the chat profile service with a GET through
 * ServerInterface, sending the stored token and app locale as headers. On a 200 String reply it
 * parses the JSON and passes the listener only its data part. Any other reply goes through
 * unchanged.
 */
package com.norrorex.main.net.mediquoapi

import android.content.Context
import android.util.Log
import com.norrorex.main.R
import com.norrorex.main.data.Repository
import com.norrorex.main.data.newcustomer.CustomerNewResponse
import com.norrorex.main.net.ServerInterface
import java.util.TreeMap
import okhttp3.Call

private const val TAG = "ProfileChatApi"

class ProfileChatApi {
    companion object {
        fun getCustomerNew(
            context: Context,
            responseListener: ServerInterface.ResponseListener
        ): Call? {
            Log.i(TAG, "getCustomer()")
            val headers: MutableMap<String, String> = TreeMap()
            headers["Authorization"] = "bearer " + Repository.getInstance().authToken
            headers["Accept-Language"] = context.getString(R.string.locale)
            return ServerInterface.getInstance(context)
                .get("https://chat.healthapp.example/profile/v1/patients", headers,
                    ServerInterface.ResponseListener { error, statusCode, response ->
                        if (null == error && statusCode == 200 && response is String) {
                            // Only a successful String body is parsed. Errors, other status codes
                            // or non-String bodies go to the caller as received.
                            val customerNewResponse: CustomerNewResponse? = CustomerNewResponse.fromJson(response)
                            // If parsing yields null, the listener gets null data with a null
                            // error and status 200.
                            responseListener.onResponse(error, statusCode, customerNewResponse?.data)
                        } else {
                            responseListener.onResponse(error, statusCode, response)
                        }
                    })
        }
    }
}
