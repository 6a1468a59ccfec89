/*
 * Shows a swipeable list of themes in a ViewPager2 and lets the user tune the current theme's
 * transparency, blur and night flag, then save it. initView wires everything. The adapter and view
 * model are created lazily on first use, a background load is started with the view model, and a
 * ThemeListObserver watches its themes LiveData. Page changes copy the shown theme's values into
 * the controls. Seek bar edits write back into the adapter's item and redraw that page. The set
 * button saves the current theme on an IO coroutine and switches the app's night mode.
 */
package com.app.music.uidisplay.uitheme.detailtheme;

import android.view.LayoutInflater;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import app.util.ViewUtils;
import app.prefs.AppPrefs;
import ui.binding.ThemeDetailBinding;
import app.ui.player.ThemedBindingActivity;
import app.music.theme.detail.ui.DepthPageTransformer;
import app.music.theme.detail.ui.DetailStateObserver;
import app.music.theme.detail.ui.LoadThemeSuspendLambda;
import app.music.theme.detail.ui.SaveThemeSuspendLambda;
import app.music.theme.detail.ui.ThemeAdapter;
import app.music.theme.detail.ui.ThemeCheckListener;
import app.music.theme.detail.ui.ThemeListObserver;
import app.music.utils.extensions.CoroutineExtensionKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.math.MathKt;

import nemxinh.music.R;

public final class ThemeDetailActivity extends ThemedBindingActivity<ThemeDetailBinding> {
    public static final ThemeDetailActivity.Companion Companion = new ThemeDetailActivity.Companion(null);
    /**
     * Read from the EXTRA_THEME intent extra in initView, and stays null when that extra is
     * absent.
     */
    public AppPrefs.Theme selectedTheme;
    /**
     * Created with LazyThreadSafetyMode.NONE, so it has no locking and first access must come from
     * one thread. Every shown access happens on the main thread.
     */
    public final Lazy viewModelDelegate;
    /**
     * Uses the default synchronized lazy, so the pager and every listener share one ThemeAdapter.
     */
    public final Lazy adapterDelegate;

    public ThemeDetailActivity() {
        ThemeDetailActivity$ViewModelOwnerProducer ownerProducer = new ThemeDetailActivity$ViewModelOwnerProducer(this);
        viewModelDelegate = LazyKt.lazy(LazyThreadSafetyMode.NONE,
                new ThemeDetailActivity$ViewModelInitializer(this, null, null, ownerProducer, null));
        adapterDelegate = LazyKt.lazy(ThemeDetailActivity$AdapterInitializer.INSTANCE);
    }

    /**
     * Every listener reads items through this, so they all see the list the pager renders.
     */
    public final ThemeAdapter getAdapter() {
        return (ThemeAdapter) adapterDelegate.getValue();
    }

    /**
     * The first call runs the Koin lookup, and later calls return the cached instance.
     */
    public final LVDetailThemeViewModel getViewModel() {
        return (LVDetailThemeViewModel) viewModelDelegate.getValue();
    }

    public final ThemeDetailBinding getMViewBinding() {
        return getBinding();
    }

    /**
     * The adapter is attached before the page callback and observers are registered, and each seek
     * bar's max is set before its starting progress because setProgress clamps to the current max.
     */
    @Override
    public void initView() {
        AppCompatImageView ivBack = getMViewBinding().ivBack;
        // Closes the screen when the back icon is tapped, and returns Unit because a Kotlin
        // Function1 must return a value.
        final class BackClickListener extends Lambda implements Function1 {
            @Override
            public Object invoke(Object view) {
                ThemeDetailActivity.this.finish();
                return Unit.INSTANCE;
            }

            public BackClickListener() {
                super(1);
            }
        }
        ViewUtils.setOnClickAction(ivBack, new BackClickListener());
        selectedTheme = (AppPrefs.Theme) getIntent().getParcelableExtra("EXTRA_THEME");
        getMViewBinding().vpTheme.setPageTransformer(new DepthPageTransformer());
        getMViewBinding().vpTheme.setAdapter(getAdapter());
        getMViewBinding().vpTheme.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                try {
                    // The indicator is 1-based: on the first of five pages it reads 1/5.
                    ThemeDetailActivity.this.getMViewBinding().tvIndicator
                            .setText(position + 1 + "/" + ThemeDetailActivity.this.getAdapter().getItemCount());
                    // If items is empty or shorter than the current index, get throws here and the
                    // catch below leaves the controls unchanged.
                    AppPrefs.Theme theme = ThemeDetailActivity.this.getAdapter().items
                            .get(ThemeDetailActivity.this.getMViewBinding().vpTheme.getCurrentItem());
                    if (theme != null) {
                        ThemeDetailActivity activity = ThemeDetailActivity.this;
                        SeekBar seekBarAlpha = activity.getMViewBinding().seekBarAlpha;
                        // Alpha in 0..1 maps onto the 0..100 seek bar, so alpha 0.4 gives progress
                        // 40.
                        float alpha = theme.alpha;
                        // The float cast on size avoids integer division, so size 10 gives
                        // 10/25*100 = 40 rather than 0.
                        float percent = 100;
                        seekBarAlpha.setProgress((int) (alpha * percent));
                        // Blur size runs from 0 to 25 and is shown as a percentage
                        activity.getMViewBinding().seekBarBlur
                                .setProgress((int) ((float) theme.size / 25 * percent));
                        // After initView has run, this also reaches the ThemeCheckListener
                        // whenever the checked state actually changes.
                        activity.getMViewBinding().swNightMode.setChecked(theme.dark);
                    }
                } catch (Exception ex) {
                    // Error details are read but not reported
                    ex.getMessage();
                }
            }
        });
        // The observer is bound to this activity's lifecycle, so it stops receiving updates once
        // the activity is destroyed.
        getViewModel().themes.observe(this, new ThemeListObserver(this));
        getMViewBinding().seekBarAlpha.setMax(100);
        // The alpha scale is 0..100, and 40 is shown until a page is selected.
        getMViewBinding().seekBarAlpha.setProgress(40);
        getMViewBinding().seekBarAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags edit the theme. The setProgress calls in onPageSelected arrive
                // with fromUser false, so they do not write back.
                if (fromUser) {
                    ThemeDetailActivity activity = ThemeDetailActivity.this;
                    // Guards the get below against an empty list before any themes are present.
                    if (activity.getAdapter().items.isEmpty()) {
                        return;
                    }
                    AppPrefs.Theme theme = activity.getAdapter().items
                            .get(ThemeDetailActivity.this.getMViewBinding().vpTheme.getCurrentItem());
                    if (theme != null) {
                        // Progress 40 over max 100 gives alpha 0.4, and the float cast keeps the
                        // fraction.
                        theme.alpha = (float) progress
                                / ThemeDetailActivity.this.getMViewBinding().seekBarAlpha.getMax();
                    }
                    // The Unit payload requests a partial rebind of only the current page.
                    ThemeDetailActivity.this.getAdapter()
                            .notifyItemChanged(ThemeDetailActivity.this.getMViewBinding().vpTheme.getCurrentItem(), Unit.INSTANCE);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        getMViewBinding().seekBarBlur.setMax(100);
        // The blur scale is 0..100, and 50 is shown until a page is selected.
        getMViewBinding().seekBarBlur.setProgress(50);
        getMViewBinding().seekBarBlur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Blur is written only when the drag ends, unlike alpha, which updates on every
            // change.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                ThemeDetailActivity activity = ThemeDetailActivity.this;
                if (activity.getAdapter().items.isEmpty()) {
                    return;
                }
                AppPrefs.Theme theme = activity.getAdapter().items
                        .get(ThemeDetailActivity.this.getMViewBinding().vpTheme.getCurrentItem());
                if (theme != null) {
                    // Progress 50 of 100 gives 0.5*25 = 12.5, which rounds to 13, so size stays
                    // within 0..25.
                    theme.size = MathKt.roundToInt((float) ThemeDetailActivity.this.getMViewBinding().seekBarBlur.getProgress()
                            / ThemeDetailActivity.this.getMViewBinding().seekBarBlur.getMax() * 25);
                }
                ThemeDetailActivity.this.getAdapter()
                        .notifyItemChanged(ThemeDetailActivity.this.getMViewBinding().vpTheme.getCurrentItem(), Unit.INSTANCE);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
        });
        // The view model is fetched here on the main thread before the IO coroutine starts, so the
        // NONE-mode lazy is never first touched off the main thread.
        LVDetailThemeViewModel model = getViewModel();
        CoroutineExtensionKt.launchIO((scope, continuation) -> new LoadThemeSuspendLambda(model).invoke(scope, continuation));
        MaterialButton btSetTheme = getMViewBinding().btSetTheme;
        // Saves the page currently shown, not the one from the intent extra, and does nothing
        // while the list is empty.
        final class SetThemeClickListener extends Lambda implements Function1 {
            @Override
            public Object invoke(Object view) {
                ThemeDetailActivity activity = ThemeDetailActivity.this;
                if (activity.getAdapter().items.isEmpty()) {
                    return Unit.INSTANCE;
                }
                AppPrefs.Theme theme = activity.getAdapter().items
                        .get(ThemeDetailActivity.this.getMViewBinding().vpTheme.getCurrentItem());
                if (theme != null) {
                    LVDetailThemeViewModel model = ThemeDetailActivity.this.getViewModel();
                    // The save runs on an IO coroutine while the night mode change below applies
                    // at once on the main thread. That change can recreate running activities.
                    CoroutineExtensionKt.launchIO((scope, continuation) -> new SaveThemeSuspendLambda(model, theme).invoke(scope, continuation));
                    AppCompatDelegate.setDefaultNightMode(theme.dark ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
                }
                return Unit.INSTANCE;
            }

            public SetThemeClickListener() {
                super(1);
            }
        }
        ViewUtils.setOnClickAction(btSetTheme, new SetThemeClickListener());
        // The DetailStateObserver gets this activity and watches themeResult for the rest of the
        // activity's lifecycle.
        getViewModel().themeResult.observe(this, new DetailStateObserver(this));
        getMViewBinding().swNightMode.setOnCheckedChangeListener(new ThemeCheckListener(this));
    }

    @Override
    public ThemeDetailBinding inflateBinding(LayoutInflater inflater) {
        return ThemeDetailBinding.inflate(inflater);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_theme;
    }

    /**
     * Returns null because this screen provides no background image view.
     */
    @Override
    public AppCompatImageView getBackgroundView() {
        return null;
    }

    /**
     * Returns null because this screen provides no overlay image view.
     */
    @Override
    public AppCompatImageView getOverlayView() {
        return null;
    }

    /**
     * An empty holder with no members. The marker constructor is the one used to build the static
     * Companion field.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
