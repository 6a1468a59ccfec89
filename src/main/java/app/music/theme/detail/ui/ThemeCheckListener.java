/*
 * Handles the dark-mode switch on the theme detail screen. It sets the dark flag on the theme
 * shown on the pager's current page and then asks the adapter to rebind only that page, so its
 * colours switch at once.
 */
package app.music.theme.detail.ui;

import android.widget.CompoundButton;

import com.app.music.uidisplay.uitheme.detailtheme.ThemeDetailActivity;

import app.prefs.AppPrefs.Theme;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import ui.binding.ThemeDetailBinding;

public final class ThemeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ThemeDetailActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ThemeDetailActivity themeDetailActivity = this.activity;
        Intrinsics.checkNotNullParameter(themeDetailActivity, "this$0");
        // The pager's current index is also used as the index into the adapter's items, so this
        // relies on the two staying in step. An item can be null.
        Theme theme = (Theme) themeDetailActivity.getAdapter().items.get(((ThemeDetailBinding) themeDetailActivity.getBinding()).vpTheme.getCurrentItem());
        // For a null item no flag is set, but the page is still notified below.
        if (theme != null) {
            theme.setDarkMode(isChecked);
        }
        // A non-null payload tells RecyclerView this is a partial change. The default item
        // animator can then reuse the same holder instead of cross-fading to a new one.
        themeDetailActivity.getAdapter().notifyItemChanged(((ThemeDetailBinding) themeDetailActivity.getBinding()).vpTheme.getCurrentItem(), Unit.INSTANCE);
    }

    public ThemeCheckListener(ThemeDetailActivity themeDetailActivity) {
        this.activity = themeDetailActivity;
    }
}
