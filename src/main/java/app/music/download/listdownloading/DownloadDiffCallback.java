/*
 * Tells RecyclerView's DiffUtil how two download lists differ. Rows match by download id, and a
 * matched row counts as unchanged only when its id, status and downloaded byte count all agree.
 * Positions past either list's end yield no item rather than throwing.
 */
package app.music.download.listdownloading;

import androidx.recyclerview.widget.DiffUtil;

import app.media.download.model.DownloadInfo;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class DownloadDiffCallback extends DiffUtil.Callback {
    public ArrayList<DownloadInfo> newItems;
    public ArrayList<DownloadInfo> oldItems;

    public DownloadDiffCallback(ArrayList<DownloadInfo> newList, ArrayList<DownloadInfo> oldList) {
        Intrinsics.checkNotNullParameter(newList, "newList");
        Intrinsics.checkNotNullParameter(oldList, "oldList");
        this.newItems = newList;
        this.oldItems = oldList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        DownloadInfo oldItem = CollectionsKt.getOrNull(oldItems, oldItemPosition);
        DownloadInfo newItem = CollectionsKt.getOrNull(newItems, newItemPosition);
        // A missing item on either side reports changed content, so the row is rebound.
        if (oldItem == null || newItem == null) {
            return false;
        }
        Intrinsics.checkNotNullParameter(newItem, "other");
        // Other fields, such as speed, are not compared, so a change only there does not rebind
        // the row.
        return !(newItem.id != oldItem.id || newItem.status != oldItem.status || newItem.downloadedBytes != oldItem.downloadedBytes);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        DownloadInfo newItem = CollectionsKt.getOrNull(newItems, newItemPosition);
        Integer newId = newItem == null ? null : Integer.valueOf(newItem.id);
        DownloadInfo oldItem = CollectionsKt.getOrNull(oldItems, oldItemPosition);
        // Compares boxed ids. When both positions are out of range, both sides are null and the
        // rows count as the same.
        return Intrinsics.areEqual(newId, oldItem != null ? Integer.valueOf(oldItem.id) : null);
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }
}
