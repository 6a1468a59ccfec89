/*
 * Single-method callback interface that hands a RecyclerView view holder to its implementer.
 */
package app.media;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderCallback {
    void onViewHolderAction(RecyclerView.ViewHolder viewHolder);
}
