/*
 * Koin definition function that resolves the Context from the scope it runs in and returns that
 * Context's ContentResolver.
 */
package app.di;

import android.content.Context;



import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class ContentResolverFactory extends Lambda implements Function2 {
    public static final ContentResolverFactory INSTANCE = new ContentResolverFactory();

    public ContentResolverFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // Resolved by type with no qualifier or parameters; Koin throws if the scope has no
        // Context definition.
        Context context = (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        return context.getContentResolver();
    }
}
