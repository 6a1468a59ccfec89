package app.media;

/**
 * Looks up the calling frame. The lookup has no effect.
 */
public final class CallerTrace {
    public static final void logCaller() {
        // looks up the caller frame; the result is unused
        StackTraceElement caller = new Throwable().getStackTrace()[1];
    }
}
