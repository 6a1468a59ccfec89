/*
 * Inserts each given theme into the cache one call at a time, so an empty list writes nothing.
 */
package app.splash

import app.media.db.entity.ThemeItem
import com.app.music.modules.appdatabase.AppDatabase

class SplashThemeRepository(private val database: AppDatabase) {
    suspend fun writeThemes(themes: List<ThemeItem>) {
        for (theme in themes) {
            database.cacheDao().insertThemeMusic(theme)
        }
    }
}
