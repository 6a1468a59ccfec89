/*
 * Saves a chosen theme and reports progress through themeResult. Loading is posted first. The
 * theme is then written to preferences and to the cache table, a ThemeChangeEvent is broadcast,
 * and success is posted last.
 */
package app.music.theme.detail.ui

import app.media.db.entity.ThemeItem
import app.music.media.events.ThemeChangeEvent
import app.music.core.data.resource.Resource
import app.prefs.AppPrefs
import app.prefs.PrefsStore
import com.app.music.uidisplay.uitheme.detailtheme.LVDetailThemeViewModel
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

class SaveThemeSuspendLambda(
    private val viewModel: LVDetailThemeViewModel,
    private val theme: AppPrefs.Theme
) {

    /**
     * Invoke the suspending function. To be used as invoke with coroutine.
     */
    public suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.themeResult.postValue(Resource.loading())
        // Preferences are written before the cache row. If either write throws, the method exits
        // before success is posted, so loading stays the last posted value.
        PrefsStore.getInstance().put("KEY_THEME", theme)
        val themeItem = ThemeItem(
            theme.id,
            theme.dark,
            theme.drawableName,
            theme.filePath,
            theme.size,
            theme.alpha,
            theme.flagThree
        )
        viewModel.repository.database.cacheDao().insertThemeMusic(themeItem)
        // The event is posted only after both writes have finished.
        EventBus.getDefault().post(ThemeChangeEvent())
        viewModel.themeResult.postValue(Resource.success(theme))
    }
}
