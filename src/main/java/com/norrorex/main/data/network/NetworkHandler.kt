/*
 * Reports whether the device currently has Wi-Fi or cellular connectivity, asking the system
 * ConnectivityManager on each call.
 */
package com.norrorex.main.data.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class NetworkHandler(
	private val context: Context,
) {
	fun isConnected(): Boolean {
		(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).apply {
			// No active network, or no capabilities for it, both count as offline.
			val network = activeNetwork ?: return false
			val cap = getNetworkCapabilities(network) ?: return false
			// Only Wi-Fi and cellular transports count, so another transport such as Ethernet
			// yields false.
			return cap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
					cap.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
		}
	}
}
