package com.norrorex.main

import android.content.Context
import com.norrorex.main.net.biapi.BusinessIntelligenceApi
import com.norrorex.main.tracking.FirebaseWrapper
import com.norrorex.main.tracking.TrackingManager

/**
 * The app's tracking: one TrackingManager that reports to Firebase and to the BI endpoint.
 */
class Tracking(context: Context) {
    val manager = TrackingManager(BusinessIntelligenceApi(context), FirebaseWrapper)
}
