/*
 * Player view model for the device song list screen. loadSongs starts LoadAllSongInDevice on
 * launchIO with this model, screens observe result, the read-only view of mutableResult, and songs
 * is the list that play-all hands to the player.
 */
package com.app.music.uidisplay.uidevicelist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.music.browser.MediaBrowserConnection
import app.music.core.data.resource.Resource
import app.music.media.library.Song
import app.music.uidisplay.uidevicelist.LVDeviceRepository
import app.music.uidisplay.uidevicelist.LoadAllSongInDevice
import app.music.utils.extensions.launchIO
import com.app.music.uidisplay.TYBasePlayerViewModel

class DeviceViewModel(
    val deviceRepository: LVDeviceRepository,
    connection: MediaBrowserConnection
) : TYBasePlayerViewModel(deviceRepository, connection) {
    val songs = ArrayList<Song>()
    val mutableResult = MutableLiveData<Resource<List<Song>>>()
    val result: LiveData<Resource<List<Song>>> = mutableResult

    fun loadSongs() {
        launchIO {
            LoadAllSongInDevice(this@DeviceViewModel)()
        }
    }
}
