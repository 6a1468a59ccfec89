/*
 * Predicate that tests whether a numeric argument's int value equals the hour given at
 * construction; parseHourSchedule pairs it with each parsed hour.
 */
package app.remoteconfig;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HourMatcher extends Lambda implements Function1 {

    public final int hour;

    @Override
    public Object invoke(Object it) {
        return ((Number) it).intValue() == hour;
    }

    public HourMatcher(int hour) {
        super(1);
        this.hour = hour;
    }
}
