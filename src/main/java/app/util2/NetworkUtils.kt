/*
 * Reports whether the active network, read through MainApplication.CONTEXT, uses cellular, Wi-Fi
 * or Ethernet transport.
 */
package app.util2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.prisanex.app.main.MainApplication

/** Whether the active network carries cellular, Wi-Fi or Ethernet (the ad layer's own check). */
object NetworkUtils {

    fun isConnected(): Boolean {
        val cm = MainApplication.CONTEXT.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, gives false.
        val cap = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return cap.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || cap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || cap.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }

    /**
     * The same check as isConnected, under another name.
     */
    fun isNetworkAvailable() = isConnected()
}
