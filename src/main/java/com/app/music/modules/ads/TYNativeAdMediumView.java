/*
 * A FrameLayout usable from code or from XML inflation that holds the most recent native ad passed
 * to setNativeAd, replacing any earlier one.
 */
package com.app.music.modules.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

public final class TYNativeAdMediumView extends FrameLayout {
    private NativeAd nativeAd;

    public TYNativeAdMediumView(Context context) {
        super(context);
    }

    public TYNativeAdMediumView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
