/*
 * Shows a long toast on the registered video call screen saying whether the connection is back or
 * lost, judged from the active network each time a broadcast arrives.
 */
package com.norrorex.ophiuchus.videocall.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.Toast
import com.norrorex.chat.R
import com.norrorex.ophiuchus.videocall.ui.VideoCallActivity

class ConnectivityReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {

        // Broadcasts are ignored while no call screen is registered here.
        val currentActivity = currentActivity ?: return

        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val network = connectivityManager.activeNetwork
        val capabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }

        // Only cellular or Wi-Fi count; with no active network, capabilities is null, which yields
        // false and the lost message.
        val hasInternetConnection = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true || capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true

        Toast.makeText(
            currentActivity as VideoCallActivity,
            if (hasInternetConnection) R.string.connection_back else R.string.connection_lost,
            Toast.LENGTH_LONG,
        )
            .show()
    }

    companion object {
        /**
         * Exposed as a plain static field for Java callers.
         */
        @JvmField
        var currentActivity: VideoCallActivity? = null
    }
}
