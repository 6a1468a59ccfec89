/*
 * Runs a search on the fragment's OnlineViewModel for each query value observed.
 */
package app.playlist.online;

import androidx.lifecycle.Observer;

import com.app.music.uidisplay.uiaddsongtoplaylist.online.OnlineViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class SearchQueryObserver implements Observer {
    public final AddSongOnlineFragment fragment;

    public SearchQueryObserver(AddSongOnlineFragment addSongOnlineFragment) {
        this.fragment = addSongOnlineFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        AddSongOnlineFragment fragment = this.fragment;
        String query = (String) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        OnlineViewModel onlineViewModel = fragment.getOnlineViewModel();
        // A null query fails this check with a NullPointerException, so search is never called
        // with null.
        Intrinsics.checkNotNullExpressionValue(query, "query");
        onlineViewModel.search(query);
    }
}
