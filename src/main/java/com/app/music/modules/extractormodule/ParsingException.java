/*
 * Checked exception for parsing failures, carrying a message, an underlying cause, or both,
 * through the usual Exception constructors.
 */
package com.app.music.modules.extractormodule;

public final class ParsingException extends Exception {

    public ParsingException(final String message) {
        super(message);
    }

    public ParsingException(final Throwable cause) {
        super(cause);
    }

    public ParsingException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
