/*
 * Loads one native ad into a caller-supplied container and keeps a reference to the ad currently
 * shown. Each loadNativeAd call builds a new loader, attaches a listener that swaps the
 * container's contents on success or hides the container on failure, then starts the load. The
 * container and the onLoaded callback may be null, and every use of them is guarded.
 */
package app.ads;

import android.content.Context;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class NativeAdManager {
    public MaxAd nativeAd;
    public MaxNativeAdLoader nativeAdLoader;

    public final void loadNativeAd(final ViewGroup container, Context context, final String id, final Function0<Unit> onLoaded) {
        Intrinsics.checkNotNullParameter(id, "id");
        // Each call replaces the previous loader in the field, so later destroy and reload calls
        // go through the newest loader.
        this.nativeAdLoader = new MaxNativeAdLoader(id, context);

        MaxNativeAdLoader maxNativeAdLoader = this.nativeAdLoader;
        if (maxNativeAdLoader != null) {
            maxNativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public void onNativeAdClicked(MaxAd ad) {
                    Intrinsics.checkNotNullParameter(ad, "ad");
                    MaxNativeAdLoader maxNativeAdLoader = NativeAdManager.this.nativeAdLoader;
                    if (maxNativeAdLoader != null) {
                        // A click starts loading another ad; when it arrives, onNativeAdLoaded
                        // replaces the clicked one in the container.
                        maxNativeAdLoader.loadAd();
                    }
                }

                @Override
                public void onNativeAdLoadFailed(String adUnitId, MaxError maxError) {
                    Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
                    Intrinsics.checkNotNullParameter(maxError, "error");
                    if (container != null) {
                        // Only the container is hidden; nativeAd and any view already inside the
                        // container are left unchanged.
                        ViewUtils.hide(container);
                    }
                }

                @Override
                public void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd ad) {
                    Intrinsics.checkNotNullParameter(ad, "ad");
                    Function0<Unit> callback = onLoaded;
                    if (callback != null) {
                        // onLoaded runs before the views are swapped, so at that moment the
                        // container still holds the previous ad view.
                        callback.invoke();
                    }

                    NativeAdManager manager = NativeAdManager.this;

                    // release the previously shown ad before keeping the new one
                    MaxAd oldAd = manager.nativeAd;
                    if (oldAd != null) {
                        MaxNativeAdLoader loader = manager.nativeAdLoader;
                        if (loader != null) {
                            loader.destroy(oldAd);
                        }
                    }
                    // Destroying the old ad before overwriting nativeAd means this manager keeps
                    // only the newest ad.
                    manager.nativeAd = ad;
                    if (container != null) {
                        // Clearing first keeps the container to a single ad view across repeated
                        // loads.
                        container.removeAllViews();
                    }

                    if (container != null) {
                        container.addView(maxNativeAdView);
                    }
                    if (container != null) {
                        ViewUtils.showView(container);
                    }
                }
            });
        }
        MaxNativeAdLoader adLoader = this.nativeAdLoader;
        if (adLoader != null) {
            adLoader.loadAd();
        }
    }
}
