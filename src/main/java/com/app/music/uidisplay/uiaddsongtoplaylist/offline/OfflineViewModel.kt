/*
 * Holds state for an offline song picker: a selected index starting at -1, which no list position
 * uses, a loading flag, a song list, and a result stream exposed read-only over its writable
 * source. @JvmField lets Java code use these fields directly.
 */
package com.app.music.uidisplay.uiaddsongtoplaylist.offline

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.music.addsongtoplaylist.offline.OfflineRepository
import app.music.core.data.resource.Resource
import app.music.media.library.Song

class OfflineViewModel(val repository: OfflineRepository) : ViewModel() {
    @JvmField
    var selectedIndex: Int = -1

    @JvmField
    var isLoading: Boolean = false

    @JvmField
    val songs = ArrayList<Song>()

    @JvmField
    val mutableResult = MutableLiveData<Resource<List<Song>>>()

    @JvmField
    val result: LiveData<Resource<List<Song>>> = mutableResult
}
