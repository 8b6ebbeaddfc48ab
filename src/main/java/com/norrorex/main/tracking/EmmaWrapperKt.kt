@file:JvmName("EmmaWrapperKt")

package com.norrorex.main.tracking

import android.app.Application
import androidx.core.content.ContextCompat
import com.norrorex.main.R
import com.norrorex.main.activities.SplashActivity
import io.emma.android.EMMA
import io.emma.android.model.EMMAPushOptions

/**
 * Java callers see this as EmmaWrapperKt.startSession. It starts the EMMA session first, then
 * registers the powlink domains and starts the push system.
 */
fun startSession(app: Application) {
    EMMA.getInstance().startSession(app)
    EMMA.getInstance().setPowlinkDomains("links.example")
    // Push notifications use SplashActivity as their target activity, the notification_icon
    // drawable, and the color resolved from resources through ContextCompat.
    val emmaPushOptions = EMMAPushOptions.Builder(SplashActivity::class.java, R.drawable.notification_icon)
        .setNotificationColor(ContextCompat.getColor(app, R.color.medipremiumBlue))
        .build()
    EMMA.getInstance().startPushSystem(emmaPushOptions)
}
