package app.util.debug.trace;

import java.util.Arrays;

public final class StackTraceHelper {

    public static StackTraceElement[] getStackTrace() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        return Arrays.copyOfRange(trace, 1, trace.length);
    }
}
