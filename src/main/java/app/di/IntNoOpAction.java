/*
 * A single shared one-argument function that takes an integer and returns Unit with no effect.
 */
package app.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IntNoOpAction extends Lambda implements Function1 {
    public static final IntNoOpAction INSTANCE = new IntNoOpAction();

    public IntNoOpAction() {
        super(1);
    }

    /**
     * A null or non-Number argument throws at the cast or the unboxing.
     */
    @Override
    public Object invoke(Object it) {
        // The value is only unboxed and otherwise ignored.
        ((Number) it).intValue();
        return Unit.INSTANCE;
    }
}
