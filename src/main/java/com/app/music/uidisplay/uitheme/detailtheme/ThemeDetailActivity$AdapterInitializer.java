/*
 * Builds a new ThemeAdapter each time it is invoked. The shared INSTANCE is handed to a lazy
 * delegate, so the adapter is created only on first access.
 */
package com.app.music.uidisplay.uitheme.detailtheme;

import app.music.theme.detail.ui.ThemeAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ThemeDetailActivity$AdapterInitializer extends Lambda implements Function0 {
    public static final ThemeDetailActivity$AdapterInitializer INSTANCE = new ThemeDetailActivity$AdapterInitializer();

    @Override
    public Object invoke() {
        return new ThemeAdapter();
    }

    public ThemeDetailActivity$AdapterInitializer() {
        super(0);
    }
}
