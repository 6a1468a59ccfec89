/*
 * Shared three-argument Kotlin callback taking a bitmap, a load flag and a URL string; it returns
 * Unit and has no other effect.
 */
package app.media;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpBitmapUrlCallback extends Lambda implements Function3 {
    public static final NoOpBitmapUrlCallback INSTANCE = new NoOpBitmapUrlCallback();

    public NoOpBitmapUrlCallback() {
        super(3);
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object bitmap, Object loaded, Object url) {
        // only the argument types are checked
        Bitmap image = (Bitmap) bitmap;
        ((Boolean) loaded).booleanValue();
        // Unlike the bitmap, which may be null, a null URL makes this throw, as does a null flag
        // above.
        Intrinsics.checkNotNullParameter((String) url, "url2");
        return Unit.INSTANCE;
    }
}
