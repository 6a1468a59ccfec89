/*
 * Pushes each result Resource from the offline view model into the fragment's adapter, replacing
 * the rows it showed before.
 */
package app.music.addsongtoplaylist.offline;

import androidx.lifecycle.Observer;

import app.music.core.data.resource.Resource;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class OfflineSongsObserver implements Observer {
    public final OfflineSongsFragment fragment;

    public OfflineSongsObserver(OfflineSongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        OfflineSongsFragment offlineFragment = fragment;
        Resource resource = (Resource) value;
        Intrinsics.checkNotNullParameter(offlineFragment, "this$0");
        List songs = (List) resource.data;
        // A Resource with null data clears the list rather than leaving the old rows in place.
        if (songs == null) {
            songs = new ArrayList();
        }
        offlineFragment.getAdapter().replaceItems(songs);
    }
}
