// Stand-in for firebase-analytics-ktx's Firebase.analytics extension, for this app's tests and
// local runs: the registry does not serve firebase-analytics-ktx. It hands on to the real
// FirebaseAnalytics of firebase-analytics.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.app

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(app.applicationContext)
