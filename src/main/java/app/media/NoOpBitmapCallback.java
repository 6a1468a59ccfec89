/*
 * Shared two-argument Kotlin callback taking a bitmap and a load flag that returns Unit and has no
 * other effect.
 */
package app.media;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class NoOpBitmapCallback extends Lambda implements Function2 {
    public static final NoOpBitmapCallback INSTANCE = new NoOpBitmapCallback();

    public NoOpBitmapCallback() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object bitmap, Object loaded) {
        // only the argument types are checked
        Bitmap image = (Bitmap) bitmap;
        ((Boolean) loaded).booleanValue();
        return Unit.INSTANCE;
    }
}
