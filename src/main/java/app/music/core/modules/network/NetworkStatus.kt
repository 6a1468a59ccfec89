/*
 * Connection kinds: none, mobile data or Wi-Fi.
 */
package app.music.core.modules.network

enum class NetworkStatus {
    NETWORK_STATUS_NOT_CONNECTED,
    NETWORK_STATUS_MOBILE,
    NETWORK_STATUS_WIFI
}
