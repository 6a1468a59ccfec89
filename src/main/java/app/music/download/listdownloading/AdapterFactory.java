/*
 * Shared no-argument function that builds a new DownloadingAdapter each time it is invoked; the
 * fragment hands it to a lazy holder.
 */
package app.music.download.listdownloading;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdapterFactory extends Lambda implements Function0 {
    public static final AdapterFactory INSTANCE = new AdapterFactory();

    public AdapterFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new DownloadingAdapter();
    }
}
