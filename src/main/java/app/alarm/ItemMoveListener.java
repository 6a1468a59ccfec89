/*
 * Callbacks for moving list items, vetoing a move, and swiping an item away.
 */
package app.alarm;

public interface ItemMoveListener {
    boolean canMoveItem(int fromPosition, int toPosition);

    void onItemSwiped(int position);

    void onMoved(int fromPosition, int toPosition);
}
