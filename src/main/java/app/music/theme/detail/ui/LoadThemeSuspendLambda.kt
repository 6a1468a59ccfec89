package app.music.theme.detail.ui

import app.util.toTheme
import com.app.music.uidisplay.uitheme.detailtheme.LVDetailThemeViewModel
import kotlinx.coroutines.CoroutineScope

class LoadThemeSuspendLambda(private val viewModel: LVDetailThemeViewModel) {

    /**
     * Invoke the suspending function. To be used as invoke with coroutine.
     */
    public suspend operator fun invoke(scope: CoroutineScope) {
        // Reads every stored theme row; an empty table posts an empty list.
        val themeItems = viewModel.repository.database.cacheDao().getThemeMusicList()
        val themes = themeItems.map { it.toTheme() }
        // postValue lets this run off the main thread.
        viewModel.themes.postValue(themes)
    }
}
