/*
 * Holds the add-song screen's search query: the activity posts text into mutableSearchQuery, and
 * searchQuery exposes that same object as read-only LiveData for observers.
 */
package com.app.music.uidisplay.uiaddsongtoplaylist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class AddSongToPlaylistViewModel extends ViewModel {
    public final MutableLiveData<String> mutableSearchQuery = new MutableLiveData<>();
    public final LiveData<String> searchQuery;

    public AddSongToPlaylistViewModel() {
        this.searchQuery = this.mutableSearchQuery;
    }
}
