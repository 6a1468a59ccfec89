/*
 * Holds one shared, replaceable instance whose map stores typefaces by string key; the class
 * itself has no methods that fill or read the map.
 */
package app.media;

import android.graphics.Typeface;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TypefaceCache {
    public static final Companion Companion = new Companion(null);
    public static TypefaceCache shared = new TypefaceCache();
    public HashMap<String, Typeface> typefaces = new HashMap<>();

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
