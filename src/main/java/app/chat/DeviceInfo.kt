package app.chat

import android.content.Context
import android.os.Build

/** The device as the SDK's installation record names it. */
object DeviceInfo {
    fun type(): String = "android"

    fun name(context: Context): String = "Android ${Build.VERSION.RELEASE} (${context.packageName})"
}
