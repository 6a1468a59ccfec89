/*
 * Holds the data source for the theme detail screen and two LiveData holders, one for the list of
 * themes and one for the outcome of a single theme. Both holders start with no value.
 */
package com.app.music.uidisplay.uitheme.detailtheme;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.prefs.AppPrefs;
import app.music.core.data.resource.Resource;
import app.music.theme.detail.ui.DatabaseHolder;

import java.util.List;

public final class LVDetailThemeViewModel extends ViewModel {
    public final DatabaseHolder mRepository;
    public final MutableLiveData<List<AppPrefs.Theme>> themes;
    public final MutableLiveData<Resource<AppPrefs.Theme>> themeResult;

    public LVDetailThemeViewModel(DatabaseHolder mRepository) {
        super();
        this.mRepository = mRepository;
        themes = new MutableLiveData<>();
        themeResult = new MutableLiveData<>();
    }

    /**
     * Returns the same holder the constructor received.
     */
    public final DatabaseHolder getRepository() {
        return mRepository;
    }
}
