/*
 * Row holder base; the adapter passes each row's position and item to bindItem to fill the view.
 */
package app.ui.listadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemViewHolder<T> extends RecyclerView.ViewHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindItem(int position, T item);
}
