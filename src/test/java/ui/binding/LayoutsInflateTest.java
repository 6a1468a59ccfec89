package ui.binding;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.core.base.databinding.ViewPlayFullControllerBinding;
import app.databinding.ActivityDeviceSongListBinding;
import app.music.core.binding.RequestPermissionBinding;
import app.music.core.databinding.ViewListNowPlayingBinding;
import app.music.player.databinding.ActivityTrendingBinding;

import org.junit.After;
import org.junit.Test;
import org.koin.core.context.GlobalContextExtKt;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nemxinh.music.R;

import static org.junit.Assert.assertNotNull;

/**
 * Inflation or a binding call that throws fails the test. Nothing else about the views is
 * asserted.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {
    @After
    public void tearDown() {
        // Starting the application starts Koin, so the global context is dropped after each test.
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void everyLayoutInflatesWithTheViewsItsBindingNeeds() {
        // Layouts that use theme attributes need AppTheme to resolve them, which the bare
        // application context may not give.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        FrameLayout parent = new FrameLayout(context);

        SearchActivityBinding.inflate(inflater);
        ActivityHistoryBinding.inflate(inflater);
        ActivityTrendingBinding.inflate(inflater);
        DownloadActivityBinding.inflate(inflater);
        ThemeDetailBinding.inflate(inflater);
        RequestPermissionBinding.inflate(inflater);
        SplashActivityBinding.inflate(inflater);
        ActivityDeviceSongListBinding.inflate(inflater);
        LVDetailPlaylistBinding.inflate(inflater);
        CreatePlaylistBinding.inflate(inflater);
        PermissionDialogBinding.inflate(inflater);
        // Unlike the others, this root is attached and stays in parent for the rest of the test.
        ViewListNowPlayingBinding.inflate(inflater, parent, true);
        ShowMoreItemBinding.inflate(inflater, parent, false);
        FragmentDownloadingBinding.inflate(inflater, parent, false);
        FragmentOfflineBinding.inflate(inflater, parent, false);
        AddPlaylistOnlineBinding.inflate(inflater, parent, false);
        HistoryFragmentBinding.inflate(inflater, parent, false);
        ItemAddPlaylistBinding.inflate(inflater, parent, false);
        // These two are bound to a view that is inflated first, not inflated through the binding.
        ViewPlayFullControllerBinding.bind(inflater.inflate(R.layout.view_play_full_controller, parent, false));
        ThemeRowBinding.bind(inflater.inflate(R.layout.layout_theme_row, parent, false));

        int[] layouts = {R.layout.activity_main, R.layout.activity_add_song_to_playlist, R.layout.adapter_detail_theme, R.layout.adapter_downloading,
                R.layout.adapter_list_nowplaying_item, R.layout.adapter_playlist_vertical_item, R.layout.adapter_recommend_result_item,
                R.layout.adapter_search_result_item, R.layout.adapter_search_suggestion_item, R.layout.adapter_session_theme,
                R.layout.adapter_song_item, R.layout.adapter_theme, R.layout.adapter_top_result_item, R.layout.dialog_add_to_playlist,
                R.layout.dialog_alarm, R.layout.dialog_option_nowplaying, R.layout.dialog_option_playlist, R.layout.dialog_option_song,
                R.layout.dialog_rate_1, R.layout.dialog_simple, R.layout.fragment_downloaded, R.layout.item_loading,
                R.layout.item_skeleton_search, R.layout.keyboard_popup, R.layout.notification_large, R.layout.notification_small,
                R.layout.view_player};
        // attachToRoot false takes parent's layout params without adding the view. inflate returns
        // a view or throws, so a throw is what fails.
        for (int layout : layouts) {
            assertNotNull(inflater.inflate(layout, parent, false));
        }
    }
}
