/*
 * Replaces the view model's songs with the device query result, posts them as success, then marks
 * the initial load done.
 */
package app.devicelist

import app.music.core.data.resource.Resource
import com.app.music.uidisplay.uimain.devicelist.LVDeviceListInsideViewModel

suspend fun LVDeviceListInsideViewModel.loadAllSongInDevice() {

    val list = repository.getAllSongInDevice()
    songs.clear()
    songs.addAll(list)
    songsResult.postValue(Resource.success(songs))
    initialLoadDone = true
}
