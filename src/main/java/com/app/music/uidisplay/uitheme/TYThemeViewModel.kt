/*
 * Builds the ordered list of themes for a theme picker and posts it to themeLiveData. On an IO
 * coroutine it reads stored theme records, converts each with toTheme, places them around three
 * fallback themes, and marks the stored theme that matches the current preference. themeEvents and
 * repository are exposed to callers; loadTheme uses neither.
 */
package com.app.music.uidisplay.uitheme

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util.toTheme
import app.prefs.AppPrefs
import app.music.uidisplay.uibase.MultiLiveEvent
import app.theme.ui.ThemeDatabaseHolder
import app.music.utils.extensions.launchIO

class TYThemeViewModel(private val mRepository: ThemeDatabaseHolder) : ViewModel() {

    val themeLiveData = MutableLiveData<List<AppPrefs.Theme>>()
    val themeEvents = MultiLiveEvent<AppPrefs.Theme>()
    val repository get() = mRepository

    fun loadTheme() {
        launchIO {
            val storedThemes = mRepository.database.cacheDao().getThemeMusicList().map { it.toTheme() }
            // Dark themes come first, split by isSecondary; light themes follow
            val listResult = mutableListOf(AppPrefs.Theme.FALLBACK_THEME_1)
            val listDarkTheme = storedThemes.filter { it.dark }
            listResult.addAll(listDarkTheme.filter { !it.flagOne })
            listResult.add(AppPrefs.Theme.FALLBACK_THEME_2)
            listResult.addAll(listDarkTheme.filter { it.flagOne })
            val listLightTheme = storedThemes.filter { !it.dark }
            // FALLBACK_THEME_3 is added only when at least one light theme exists.
            if (listLightTheme.isNotEmpty()) {
                listResult.add(AppPrefs.Theme.FALLBACK_THEME_3)
                listResult.addAll(listLightTheme)
            }
            val themeCurrent = AppPrefs.instance.theme
            // filter keeps the same object references, so this flag also shows on the matching
            // entry in listResult.
            storedThemes.firstOrNull { it.id == themeCurrent.id }?.flagTwo = true
            themeLiveData.postValue(listResult)
        }
    }
}
