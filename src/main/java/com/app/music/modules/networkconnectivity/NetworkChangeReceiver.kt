/*
 * Turns a connectivity broadcast into a NetworkStatus and posts it on the default EventBus as a
 * NetworkStatusEvent. onReceive asks ConnectivityManager which transport the active network uses
 * and maps it to one of the private type codes below. It then folds that code into mobile, Wi-Fi
 * or not connected. An event is produced only when the intent's action is CONNECTIVITY_ACTION.
 */
package com.app.music.modules.networkconnectivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import app.music.core.modules.network.NetworkStatus
import app.music.media.events.NetworkStatusEvent
import org.greenrobot.eventbus.EventBus

/**
 * Codes private to this file. The value 0 stands for no active network, no capabilities, or a
 * transport that is not listed.
 */
private const val TYPE_WIFI = 1
private const val TYPE_MOBILE = 2
private const val TYPE_ETHERNET = 3

class NetworkChangeReceiver : BroadcastReceiver() {

    override fun onReceive(
        context: Context?,
        intent: Intent
    ) {
        // A null context means nothing is looked up and no event is posted.
        context?.let {
            val connManager = it.getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as ConnectivityManager
            var networkStatus = NetworkStatus.NETWORK_STATUS_NOT_CONNECTED
            // From API 23 the active Network's capabilities are read. Older releases fall back to
            // the deprecated NetworkInfo type.
            val networkType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                connManager.activeNetwork?.let { network ->
                    connManager.getNetworkCapabilities(network)?.let { networkCapabilities ->
                        when {
                            // The checks run in order, so a network that reports both Wi-Fi and
                            // cellular transports counts as Wi-Fi.
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                                TYPE_WIFI
                            }
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                                TYPE_MOBILE
                            }
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                                TYPE_ETHERNET
                            }
                            else -> 0
                        }
                    } ?: 0
                } ?: 0
            } else {
                @Suppress("DEPRECATION")
                when (connManager.activeNetworkInfo?.type) {
                    ConnectivityManager.TYPE_MOBILE -> TYPE_MOBILE
                    ConnectivityManager.TYPE_WIFI -> TYPE_WIFI
                    ConnectivityManager.TYPE_ETHERNET -> TYPE_ETHERNET
                    else -> 0
                }
            }
            // Ethernet is reported as a Wi-Fi connection
            networkStatus = when (networkType) {
                TYPE_MOBILE -> NetworkStatus.NETWORK_STATUS_MOBILE
                TYPE_WIFI -> NetworkStatus.NETWORK_STATUS_WIFI
                TYPE_ETHERNET -> NetworkStatus.NETWORK_STATUS_WIFI
                else -> NetworkStatus.NETWORK_STATUS_NOT_CONNECTED
            }
            // The status is computed for any intent, but intents with any other action are dropped
            // without posting.
            if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
                EventBus.getDefault().post(NetworkStatusEvent(networkStatus))
            }
        }
    }
}
