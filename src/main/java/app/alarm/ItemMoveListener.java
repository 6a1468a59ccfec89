package app.alarm;

/**
 * Callbacks for dragging and swiping list items. Positions are adapter indices.
 */
public interface ItemMoveListener {
    boolean canMoveItem(int i, int i2);

    void onItemSwiped(int i);

    void onMoved(int i, int i2);
}
