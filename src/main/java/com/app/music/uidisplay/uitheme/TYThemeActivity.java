/*
 * Theme picker: a three-column grid of themes, where a tapped theme is pushed into themeEvents for
 * ThemeDetailObserver, and an add button lets the user pick an image that becomes a new theme. The
 * picked image is copied into app storage on a background coroutine before AddThemeSuspendLambda
 * runs. observeData attaches both observers and then loads the themes.
 */
package com.app.music.uidisplay.uitheme;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.music.utils.extensions.CoroutineExtensionKt;
import app.prefs.AppPrefs;
import app.theme.ui.AddThemeSuspendLambda;
import app.theme.ui.ThemeAdapter;
import app.theme.ui.ThemeDetailObserver;
import app.theme.ui.ThemeListObserver;
import app.ui.player.ThemedBindingActivity;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.io.ByteStreamsKt;
import kotlin.io.ConstantsKt;
import kotlin.jvm.internal.Reflection;
import ui.binding.ActivityThemeBinding;

import org.koin.androidx.viewmodel.ViewModelOwner;
import org.koin.androidx.viewmodel.ext.android.ActivityExtKt;

import nemxinh.music.R;

public final class TYThemeActivity extends ThemedBindingActivity<ActivityThemeBinding> {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Request code under which the image picker's result returns to the callback in initView.
     */
    public static final int REQUEST_PICK_IMAGE = 25;
    public static final int SPAN_COUNT = 3;

    public final Lazy<TYThemeViewModel> viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE,
            () -> (TYThemeViewModel) ActivityExtKt.getViewModel(this, null, null, () -> ViewModelOwner.Companion.from(this, this), Reflection.getOrCreateKotlinClass(TYThemeViewModel.class), null));
    public final Lazy<ThemeAdapter> themeAdapter = LazyKt.lazy(ThemeAdapter::new);

    public final TYThemeViewModel themeViewModel() {
        return viewModel.getValue();
    }

    public final ThemeAdapter getThemeAdapter() {
        return themeAdapter.getValue();
    }

    @Override
    public ActivityThemeBinding inflateBinding(LayoutInflater inflater) {
        return ActivityThemeBinding.inflate(inflater);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_theme;
    }

    @Override
    public AppCompatImageView getBackgroundView() {
        return getBinding().ivBackground;
    }

    @Override
    public AppCompatImageView getOverlayView() {
        return getBinding().ivBackgroundForeground;
    }

    @Override
    public void initView() {
        getBinding().ivBack.setOnClickListener(view -> finish());
        GridLayoutManager layoutManager = new GridLayoutManager(this, SPAN_COUNT);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The empty view fills a whole row: with the empty type at position 0 it takes 3
                // spans, while each theme takes 1, giving three themes per row.
                return getThemeAdapter().getItemViewType(position) == getThemeAdapter().emptyViewType ? SPAN_COUNT : 1;
            }
        });
        getBinding().rcvTheme.setLayoutManager(layoutManager);
        getBinding().rcvTheme.setAdapter(getThemeAdapter());
        getThemeAdapter().onItemClick = (position, theme) -> {
            // setValue needs the main thread, which a click callback runs on; ThemeDetailObserver
            // reacts to the new value.
            themeViewModel().getThemeEvents().setValue((AppPrefs.Theme) theme);
            return Unit.INSTANCE;
        };
        getBinding().ivAddTheme.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startForResult(intent, REQUEST_PICK_IMAGE, (requestCode, data) -> {
                // A missing intent or URI, as when the picker returns nothing, adds no theme.
                Uri uri = data == null ? null : data.getData();
                if (uri != null) {
                    // A picker answers with a content:// URI: the theme keeps a copy in the app's files.
                    File copy = new File(getFilesDir(), "theme_image_" + System.currentTimeMillis());
                    // The copy's name carries the current time, and the theme gets the copy's file
                    // URI, never the picker's URI.
                    AddThemeSuspendLambda addTheme = new AddThemeSuspendLambda(Uri.fromFile(copy), themeViewModel());
                    CoroutineExtensionKt.launchIO((scope, continuation) -> {
                        // try-with-resources closes both streams even when the copy fails.
                        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
                            ByteStreamsKt.copyTo(in, out, ConstantsKt.DEFAULT_BUFFER_SIZE);
                        } catch (IOException e) {
                            // On a read or write error the coroutine ends without adding a theme.
                            return Unit.INSTANCE;
                        }
                        // The theme is added only after the copy finishes, inside the same
                        // coroutine and with its scope and continuation.
                        return addTheme.invoke(scope, continuation);
                    });
                }
                return Unit.INSTANCE;
            }, null);
        });
    }

    @Override
    public void observeData() {
        themeViewModel().getThemeLiveData().observe(this, new ThemeListObserver(this));
        themeViewModel().getThemeEvents().observe(this, new ThemeDetailObserver(this));
        // Loading starts once both observers are in place.
        themeViewModel().loadTheme();
    }
}
