/*
 * Callbacks that report the start and the end of a drag.
 */
package app.alarm;

public interface DragStateListener {
    void onDragEnded();

    void onDragStarted();
}
