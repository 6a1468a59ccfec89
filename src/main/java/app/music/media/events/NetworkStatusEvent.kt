package app.music.media.events

import app.music.core.modules.network.NetworkStatus

/**
 * Wraps one NetworkStatus value in a public read-only field.
 */
class NetworkStatusEvent(@JvmField val status: NetworkStatus)
