/*
 * Zero-argument callback that does nothing and returns Unit; the shared INSTANCE serves as the
 * cancel action of the remove-song confirmation.
 */
package app.playlist.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
