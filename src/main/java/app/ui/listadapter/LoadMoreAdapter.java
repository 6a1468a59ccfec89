/*
 * Base RecyclerView adapter whose items list may end in a null marker, shown as a loading row with
 * its own view type. replaceItems keeps that marker across a data swap, removeLoading drops it,
 * and binding hands only non-null items to their holders.
 */
package app.ui.listadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import java.util.ArrayList;
import java.util.List;

import nemxinh.music.R;

public abstract class LoadMoreAdapter<D, H extends ItemViewHolder<D>> extends RecyclerView.Adapter {

    /**
     * View type constants are negative; only itemViewType and loadingViewType are returned by
     * getItemViewType.
     */
    public final int itemViewType = -100;

    public final int retryViewType = -97;

    public final int emptyViewType = -99;

    public final int loadingViewType = -101;

    public Function2<? super Integer, ? super D, Unit> onItemClick;

    public Function2<? super Integer, ? super D, Unit> onItemLongClick;

    public Function3<? super View, ? super Integer, ? super D, Unit> onChildClick;

    // A null entry marks the loading row at the end of the list.
    public ArrayList<D> items = new ArrayList<>();

    public final void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void removeLoading() {
        // Only the first null is removed. The notified index is the new size, which equals the
        // loading row's old index when that row was last; for example, 5 items plus loading
        // notifies position 5.
        if (items.contains(null)) {
            items.remove(null);
            notifyItemRemoved(getItemCount());
        }
    }

    public void replaceItems(List<? extends D> data) {
        // The marker is noted before clearing and re-added after the new data; for example, 3
        // items plus loading replaced by 2 gives 2 items plus loading.
        boolean shouldAddLoading = items.contains(null);
        items.clear();
        items.addAll(data);
        if (shouldAddLoading) {
            items.add(null);
        }
        notifyDataSetChanged();
    }

    // Inflates the loading row; the view type and the last two parameters are not used.
    public static ItemViewHolder createLoadingHolder(LoadMoreAdapter adapter, ViewGroup parent,
                                                     Integer viewType, int defaultsMask, Object marker) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_loading, parent,
                false);
        return new LoadingViewHolder<>(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? loadingViewType : itemViewType;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        if (itemHolder instanceof LoadingViewHolder) {
            // The loading row has nothing to bind.
        } else {
            // getOrNull gives null for an out-of-range position and null items are skipped, so
            // bindItem only sees real data.
            Object item = CollectionsKt.getOrNull(items, position);
            if (item != null) {
                itemHolder.bindItem(position, item);
            }
        }
    }
}
