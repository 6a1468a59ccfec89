package app.theme.ui

import android.net.Uri
import androidx.appcompat.app.AppCompatDelegate
import app.util.toTheme
import app.media.db.entity.ThemeItem
import com.app.music.uidisplay.uitheme.TYThemeViewModel
import kotlinx.coroutines.CoroutineScope

class AddThemeSuspendLambda(
    private val uri: Uri,
    private val viewModel: TYThemeViewModel
) {

    /**
     * Invoke the suspending function. To be used as invoke with coroutine.
     */
    public suspend operator fun invoke(scope: CoroutineScope) {
        // A missing path is stored as an empty string rather than failing the insert.
        val path = uri.path ?: ""
        // Only an explicit night setting counts as dark; follow-system is not.
        val isDark = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES
        val themeItem = ThemeItem(0, false, "", path, 15, 0.4f, isDark)
        val id = viewModel.repository.database.cacheDao().insertThemeMusic(themeItem)
        viewModel.loadTheme()
        val mappedTheme = themeItem.toTheme()
        // The inserted row id goes on the mapped theme, because the ThemeItem built above still
        // carries 0.
        mappedTheme.id = id.toInt()
        viewModel.themeEvents.postValue(mappedTheme)
    }
}
