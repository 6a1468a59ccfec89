/*
 * Declares two constants, SINGLE and MULTI, with no fields or behavior of their own.
 */
package app.music.uidisplay.uibase;

public enum EventMode {
    SINGLE,
    MULTI
}
