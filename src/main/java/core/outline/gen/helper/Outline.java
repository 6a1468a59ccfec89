package core.outline.gen.helper;

/**
 * Shared helpers used by several callers.
 */
public final class Outline {
    private Outline() {
    }

    /** The stack of the calling thread, as new Throwable().getStackTrace() gives it. */
    public static StackTraceElement[] stackTrace() {
        return new Throwable().getStackTrace();
    }
}
