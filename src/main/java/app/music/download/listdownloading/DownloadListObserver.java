/*
 * Pushes each new download list from the view model into the fragment's adapter through a DiffUtil
 * diff, then updates the error text. A null data payload leaves the adapter's rows as they were.
 */
package app.music.download.listdownloading;

import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;

import app.util.ViewUtils;
import app.music.core.data.resource.Resource;
import ui.binding.FragmentDownloadingBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class DownloadListObserver implements Observer {
    public final DownloadingFragment fragment;

    public DownloadListObserver(DownloadingFragment downloadingFragment) {
        fragment = downloadingFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        DownloadingFragment downloadingFragment = fragment;
        Resource resource = (Resource) obj;
        Intrinsics.checkNotNullParameter(downloadingFragment, "this$0");
        List items = (List) resource.data;
        if (items != null) {
            DownloadingAdapter adapter = downloadingFragment.getAdapter();
            // Copies the incoming list, since adapter.items is about to be cleared and refilled
            // from it.
            ArrayList newItems = new ArrayList<>(items);
            Objects.requireNonNull(adapter);
            Intrinsics.checkNotNullParameter(newItems, "newItems");
            // Diff against the current items, then swap the list and dispatch the changes
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DownloadDiffCallback(newItems, adapter.items));
            Intrinsics.checkNotNullExpressionValue(result, "calculateDiff(diffCallback)");
            // The diff must be computed before this clear. The callback holds adapter.items
            // itself, not a copy, so clearing first would make the old list look empty.
            adapter.items.clear();
            adapter.items.addAll(newItems);
            result.dispatchUpdatesTo(adapter);
        }
        TextView tvError = ((FragmentDownloadingBinding) downloadingFragment.getViewBinding()).tvError;
        Intrinsics.checkNotNullExpressionValue(tvError, "mViewBinding.tvError");
        List currentItems = (List) resource.data;
        // The flag is true when data is null or has size 0, and false when there is at least one
        // download.
        ViewUtils.setVisibilityOr(tvError, currentItems == null ? true : currentItems.isEmpty());
    }
}
