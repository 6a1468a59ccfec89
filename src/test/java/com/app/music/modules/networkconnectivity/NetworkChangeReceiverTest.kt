/*
 * Checks that the application's connectivity receiver posts a NetworkStatusEvent to the default
 * EventBus for each connectivity broadcast. The test registers itself, then for cellular and
 * ethernet transports sets the active network's capabilities, sends the broadcast and idles the
 * main looper. It ends with no active network. The statuses collected in order must be mobile,
 * Wi-Fi, then not connected.
 */
package com.app.music.modules.networkconnectivity

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.music.core.modules.network.NetworkStatus
import app.music.media.events.NetworkStatusEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowConnectivityManager
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class NetworkChangeReceiverTest {
    /**
     * Statuses in the order they were posted, compared whole at the end.
     */
    private val seen = ArrayList<NetworkStatus>()

    @Subscribe
    fun onStatus(event: NetworkStatusEvent) {
        seen.add(event.status)
    }

    @After
    fun tearDown() {
        // Unregisters, so the default bus holds no reference to this test instance.
        EventBus.getDefault().unregister(this)
        stopKoin()
    }

    /** The application's receiver turns each connectivity broadcast into the status of the active network. */
    @Test
    fun connectivityBroadcastPostsTheActiveNetworksStatus() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        val network = Shadow.extract<ShadowConnectivityManager>(manager)
        // Registered before the first broadcast, so no event is missed.
        EventBus.getDefault().register(this)
        for (transport in listOf(NetworkCapabilities.TRANSPORT_CELLULAR, NetworkCapabilities.TRANSPORT_ETHERNET)) {
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addTransportType(transport)
            // Changes the capabilities of the current active network, so the next broadcast
            // reports the new transport.
            network.setNetworkCapabilities(manager.activeNetwork, capabilities)
            app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            // Idling runs the receiver before the next capabilities change.
            ShadowLooper.idleMainLooper()
        }
        // With no active network, the third broadcast must report not connected.
        network.setDefaultNetworkActive(false)
        network.setActiveNetworkInfo(null)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(NetworkStatus.NETWORK_STATUS_MOBILE, NetworkStatus.NETWORK_STATUS_WIFI,
            NetworkStatus.NETWORK_STATUS_NOT_CONNECTED), seen)
    }
}
