/*
 * Banner ad listener that, when an ad loads, replaces the container's children with a fresh ad
 * view built by the host and then runs onLoaded. A failed load runs onFailed and leaves the
 * container untouched.
 */
package app.ui.player;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AdLoadListener extends AdListener {

    public final ViewGroup container;
    public final BaseActivity host;
    public final Function0<Unit> onLoaded;
    public final Function0<Unit> onFailed;

    public AdLoadListener(ViewGroup container, BaseActivity host, Function0<Unit> onLoaded, Function0<Unit> onFailed) {
        super();
        this.container = container;
        this.host = host;
        this.onLoaded = onLoaded;
        this.onFailed = onFailed;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
        onFailed.invoke();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        ViewGroup container = this.container;
        // A null container skips the view swap, but onLoaded still runs.
        if (container != null) {
            // Clearing first means repeated loads leave only the newest ad view in the container
            // rather than stacking them.
            container.removeAllViews();
        }
        if (container != null) {
            container.addView(host.createAdView());
        }
        onLoaded.invoke();
    }
}
