/*
 * Drives drag-to-reorder and swipe gestures for a RecyclerView through ItemTouchHelper and reports
 * them to an ItemMoveListener. Each drag step goes to canMoveItem, a swipe goes to onItemSwiped,
 * and when a drag finishes clearView reports the whole move once through onMoved. The start
 * position recorded in onSelectedChanged and the end position read in clearView are the state
 * carried between calls, so the drag start must be seen before clearView runs.
 */
package app.alarm;

import android.graphics.Canvas;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SongDragSwipeCallback extends ItemTouchHelper.Callback {
    static {
        new Companion(null);
    }

    public final ItemMoveListener adapter;
    /**
     * -1 means no drag start is known, which makes clearView skip onMoved.
     */
    public int dragFromPosition;
    public int dragToPosition;
    public boolean swipeEnabled;

    public SongDragSwipeCallback(ItemMoveListener adapter) {
        Intrinsics.checkNotNullParameter(adapter, "mAdapter");
        this.adapter = adapter;
        this.dragFromPosition = -1;
        this.dragToPosition = -1;
        this.swipeEnabled = true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // A long press never starts a drag; a drag begins only when startDrag is called on the
        // ItemTouchHelper.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return this.swipeEnabled;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(target, "target");
        // Rows of different view types never swap places.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // Called on each step as the dragged row passes another, so the listener sees every
        // adjacent move, while the overall move is reported once in clearView.
        this.adapter.canMoveItem(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        this.adapter.onItemSwiped(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        switch (actionState) {
            case ItemTouchHelper.ACTION_STATE_IDLE:
               Log.d("DragTest", "End action: " + actionState);
               break;
            case ItemTouchHelper.ACTION_STATE_SWIPE:
               Log.d("DragTest", "Start to swipe: " + actionState);
               break;
            case ItemTouchHelper.ACTION_STATE_DRAG:
               Log.d("DragTest", "Start to drag: " + actionState);
               if (viewHolder != null) {
                  // Recorded only at drag start; a swipe leaves dragFromPosition at -1.
                  this.dragFromPosition = viewHolder.getAdapterPosition();
               }
         }

         // Runs when a swipe or drag begins. clearView calls onDragEnded when it finishes.
         if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof DragStateListener) {
            ((DragStateListener)viewHolder).onDragStarted();
         }

         super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        super.clearView(recyclerView, viewHolder);
        // Undoes the fade applied in onChildDraw, so the view is not reused half transparent.
        viewHolder.itemView.setAlpha(1.0F);
        if (viewHolder instanceof DragStateListener) {
            this.dragToPosition = viewHolder.getAdapterPosition();
            // Only holders that implement DragStateListener report moves. Example: a row picked up
            // at 2 and dropped at 5 gives onMoved(2, 5); a drop back at 2, or a position of -1,
            // reports nothing.
            if (this.dragFromPosition >= 0 && this.dragToPosition >= 0 && this.dragFromPosition != this.dragToPosition) {
                this.adapter.onMoved(this.dragFromPosition, this.dragToPosition);
            }
            this.dragFromPosition = -1;
            ((DragStateListener)viewHolder).onDragEnded();

         }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Fade the item out as it is swiped away
            float alpha = 1.0F - Math.abs(dX) / (float)viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
         } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
         }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // In a grid, rows drag in all four directions (15 = UP|DOWN|LEFT|RIGHT) and cannot be
        // swiped; in a list they drag up and down (3) and swipe toward START or END (48).
        return recyclerView.getLayoutManager() instanceof GridLayoutManager ? ItemTouchHelper.Callback.makeMovementFlags(15, 0) : ItemTouchHelper.Callback.makeMovementFlags(3, 48);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }


}
