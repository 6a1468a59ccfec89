/*
 * Seeds nine default themes into the repository the first time it runs, then tells the splash
 * screen it may go on. The work runs in launchIO. The IS_THEME_LOADED preference stops the seeding
 * from running again on later launches. Either way, themeReady is posted once the check is done.
 */
package com.app.music.uidisplay.uisplash

import androidx.lifecycle.ViewModel
import app.media.db.entity.ThemeItem
import app.prefs.PrefsStore
import app.music.uidisplay.uibase.SingleLiveEvent
import app.splash.SplashThemeRepository
import app.music.utils.extensions.launchIO

class TYSplashViewModel(
    private val mRepository: SplashThemeRepository
) : ViewModel() {

    /**
     * Posted with true only after the seeding step has been checked or finished, so an observer
     * can't see it before the themes exist.
     */
    var themeReady = SingleLiveEvent<Boolean>()

    init {
        launchIO {
            val isThemeLoaded =
                PrefsStore.getInstance().get(PrefsStore.IS_THEME_LOADED, Boolean::class.java, false)

            if (!isThemeLoaded) {
                val list = mutableListOf<ThemeItem>()
                // The range 0..8 gives nine items with ids 1 to 9; isPremium is true for i 4 to 8,
                // so ids 1–4 are free and ids 5–9 are premium.
                for (i in 0..8) {
                    list.add(
                        ThemeItem(
                            id = i + 1,
                            isSelected = true,
                            name = "theme_$i",
                            path = "",
                            type = 15,
                            ratio = 0.6f,
                            isPremium = i > 3
                        )
                    )
                }
                mRepository.writeThemes(list)
            }
            // Reached only after writeThemes returns, so if that call throws, the flag stays false
            // and the next launch seeds again.
            PrefsStore.getInstance().put(PrefsStore.IS_THEME_LOADED, true)
            themeReady.postValue(true)
        }
    }
}
