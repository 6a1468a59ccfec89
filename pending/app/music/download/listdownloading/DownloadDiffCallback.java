package app.music.download.listdownloading;

import androidx.recyclerview.widget.DiffUtil;

import app.media.download.model.DownloadInfo;

import i.o.v;
import i.s.c.Intrinsics;

import java.util.ArrayList;

/**
 * Rows are matched by download id; a row is redrawn only when its status or downloaded bytes
 * change.
 */
public final class DownloadDiffCallback extends DiffUtil.Callback {
    public ArrayList<DownloadInfo> newItems;
    public ArrayList<DownloadInfo> oldItems;

    public DownloadDiffCallback(ArrayList<DownloadInfo> newList, ArrayList<DownloadInfo> oldList) {
        Intrinsics.d(newList, "newList");
        Intrinsics.d(oldList, "oldList");
        this.newItems = newList;
        this.oldItems = oldList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Safe index lookups give null when out of range, and a null item is never treated as
        // having the same contents.
        DownloadInfo oldItem = v.j(oldItems, oldItemPosition);
        DownloadInfo newItem = v.j(newItems, newItemPosition);
        if (oldItem == null || newItem == null) {
            return false;
        }
        Intrinsics.d(newItem, "other");
        return !(newItem.id != oldItem.id || newItem.status != oldItem.status || newItem.downloadedBytes != oldItem.downloadedBytes);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        DownloadInfo newItem = v.j(newItems, newItemPosition);
        Integer newId = newItem == null ? null : Integer.valueOf(newItem.id);
        DownloadInfo oldItem = v.j(oldItems, oldItemPosition);
        // When both lookups give null this returns true, because two null ids compare equal.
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
