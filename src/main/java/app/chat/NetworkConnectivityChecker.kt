/*
 * Reports whether an active network exists and uses Wi-Fi or cellular transport, querying the
 * system again on every call.
 */
package app.chat

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class NetworkConnectivityChecker(
    private val context: Context
) {
    /** True when the active network goes over Wi-Fi or cellular. */
    fun isConnected(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it (for example once it has disconnected),
        // gives false. A network using only some other transport, such as Ethernet, also gives
        // false at the return below.
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }
}
