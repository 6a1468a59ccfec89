/*
 * Holds the shared state for native ads: one process-wide instance, the AdLoader used for reloads
 * and the ad currently kept. ReloadingAdListener and NativeAdLoadedListener read and write these
 * fields.
 */
package ads;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdManager {

    public static NativeAdManager instance;
    public AdLoader adLoader;
    public NativeAd nativeAd;

    public static final class Companion {
        public Companion() {
        }

        // Lazily creates the shared instance.
        public final NativeAdManager getInstance() {
            // The first call creates the instance, and later calls return that same object.
            if (NativeAdManager.instance == null) {
                NativeAdManager.instance = new NativeAdManager();
            }
            return NativeAdManager.instance;
        }
    }

    public static final Companion Companion = new Companion();
}
