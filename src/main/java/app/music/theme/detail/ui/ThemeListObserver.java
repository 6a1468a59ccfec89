/*
 * Receives each new theme list for the detail screen. It replaces the adapter's items, finds the
 * page whose theme id matches the activity's selectedTheme, and jumps the pager there without
 * animation. It then clears selectedTheme, so a later list delivery matches no item unless that
 * list holds a null, and opens on page 0.
 */
package app.music.theme.detail.ui;

import androidx.lifecycle.Observer;

import com.app.music.uidisplay.uitheme.detailtheme.ThemeDetailActivity;

import app.prefs.AppPrefs.Theme;
import app.ui.listadapter.LoadMoreAdapter;
import kotlin.jvm.internal.Intrinsics;
import ui.binding.ThemeDetailBinding;

import java.util.Iterator;
import java.util.List;

public final class ThemeListObserver implements Observer {
    public final ThemeDetailActivity activity;

    @Override
    public final void onChanged(Object obj) {
        ThemeDetailActivity themeDetailActivity = this.activity;
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(themeDetailActivity, "this$0");
        LoadMoreAdapter itemsAdapter = themeDetailActivity.getAdapter();
        Intrinsics.checkNotNullExpressionValue(list, "it");
        // The items have to be replaced before the search below, because the search walks
        // adapter.items and not the incoming list.
        itemsAdapter.replaceItems(list);
        LoadMoreAdapter adapter = themeDetailActivity.getAdapter();
        Theme theme = themeDetailActivity.selectedTheme;
        Iterator iterator = adapter.items.iterator();
        int index = 0;
        while (true) {
            if (iterator.hasNext()) {
                Theme item = (Theme) iterator.next();
                Integer selectedId = null;
                // A null item compares as a null id. When selectedTheme is also null, the first
                // null item in the list matches.
                Integer itemId = item == null ? null : Integer.valueOf(item.id);
                if (theme != null) {
                    selectedId = Integer.valueOf(theme.id);
                }
                // Example: item ids [4, 7, 9] with a selected id of 7 stop the loop at index 1.
                if (Intrinsics.areEqual(itemId, selectedId)) {
                    break;
                }
                index++;
            } else {
                // When no item matches, the index becomes -1. The step below turns that into page
                // 0.
                index = -1;
                break;
            }
        }
        Integer found = Integer.valueOf(index);
        if (found.intValue() <= -1) {
            found = null;
        }
        // Example: when nothing matches, -1 is dropped to null and the pager opens on page 0.
        index = found != null ? found.intValue() : 0;
        ((ThemeDetailBinding) themeDetailActivity.getBinding()).vpTheme.setCurrentItem(index, false);
        // Clearing the selection after the first jump means later list updates no longer return to
        // the originally selected theme.
        themeDetailActivity.selectedTheme = null;
    }

    public ThemeListObserver(ThemeDetailActivity themeDetailActivity) {
        this.activity = themeDetailActivity;
    }
}
