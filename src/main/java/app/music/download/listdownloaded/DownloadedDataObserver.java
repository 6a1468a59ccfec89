/*
 * Reacts to each song-list resource from the downloaded view model by refilling the fragment's
 * adapter and showing or hiding the error row.
 */
package app.music.download.listdownloaded;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.Observer;

import app.music.core.data.resource.Resource;
import ui.binding.FragmentDownloadedBinding;

import app.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class DownloadedDataObserver implements Observer {
    public final DownloadedFragment fragment;

    public DownloadedDataObserver(DownloadedFragment downloadedFragment) {
        this.fragment = downloadedFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        DownloadedFragment downloadedFragment = this.fragment;
        Resource resource = (Resource) obj;
        Intrinsics.checkNotNullParameter(downloadedFragment, "this$0");
        List list = (List) resource.data;
        // A null data payload is treated as an empty list, so the adapter is cleared instead of
        // keeping its old rows.
        if (list == null) {
            list = new ArrayList();
        }
        downloadedFragment.getAdapter().replaceItems(list);
        LinearLayoutCompat linearLayoutCompat = ((FragmentDownloadedBinding) downloadedFragment.getBinding()).lnError;
        Intrinsics.checkNotNullExpressionValue(linearLayoutCompat, "mViewBinding.lnError");
        // The error row's visibility follows whether the list is empty, with View.GONE given as
        // the other state.
        ViewUtils.setVisibilityOr(linearLayoutCompat, list.isEmpty(), View.GONE);
    }
}
