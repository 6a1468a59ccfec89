/*
 * Holder for the loading row; bindItem does nothing because that row shows only its inflated
 * layout.
 */
package app.ui.listadapter;

import android.view.View;

public class LoadingViewHolder<T> extends ItemViewHolder<T> {

    public LoadingViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindItem(int position, T item) {
    }
}
