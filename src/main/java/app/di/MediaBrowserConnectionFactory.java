/*
 * Koin definition function that creates a MediaBrowserConnection for the scope's Context, aimed at
 * MusicService.
 */
package app.di;

import android.content.ComponentName;
import android.content.Context;

import app.music.browser.MediaBrowserConnection;
import com.app.music.modules.service.exoplayer.media.MusicService;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class MediaBrowserConnectionFactory extends Lambda implements Function2 {
    public static final MediaBrowserConnectionFactory INSTANCE = new MediaBrowserConnectionFactory();

    public MediaBrowserConnectionFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        Context context = (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        // The ComponentName pairs the context's package with the MusicService class name, which
        // identifies the service the connection targets; each invocation constructs a new
        // connection object.
        return new MediaBrowserConnection(context, new ComponentName(context, MusicService.class));
    }
}
