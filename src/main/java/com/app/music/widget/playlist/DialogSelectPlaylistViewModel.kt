/*
 * Keeps a list of PlaylistUI items, wrapped in a Resource, inside LiveData. Producers write to
 * state, and observers read the same holder through playlists.
 */
package com.app.music.widget.playlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.music.core.data.resource.Resource
import app.playlist.model.PlaylistUI
import com.app.music.modules.appdatabase.AppDatabase

class DialogSelectPlaylistViewModel(val database: AppDatabase) : ViewModel() {
    val state = MutableLiveData<Resource<List<PlaylistUI>>>()

    @JvmField
    val playlists: LiveData<Resource<List<PlaylistUI>>> = state
}
