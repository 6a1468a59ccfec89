/*
 * Predicate matching a number whose int value equals the stored hour, used by AppConfig's instance
 * initializer for its default hour.
 */
package app.remoteconfig;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class InitialHourMatcher extends Lambda implements Function1 {

    public final int hour;

    @Override
    public Object invoke(Object it) {
        return ((Number) it).intValue() == hour;
    }

    public InitialHourMatcher(int hour) {
        super(1);
        this.hour = hour;
    }
}
