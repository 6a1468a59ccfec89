/*
 * Puts search suggestions into the activity's suggestion adapter whenever the observed resource
 * holds a song list in the success state.
 */
package app.search2;

import androidx.lifecycle.Observer;

import com.app.music.uidisplay.uisuggestion.TYSearchActivity;

import app.music.core.data.resource.Resource;
import app.music.core.data.resource.ResourceState;

import java.util.List;

public final class SearchResultObserver implements Observer {
    public final TYSearchActivity searchActivity;

    public SearchResultObserver(final TYSearchActivity activity) {
        this.searchActivity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        final Resource resource = (Resource) t;
        final List songs = (List) resource.data;
        // Other states and a null list leave the adapter's current items in place instead of
        // clearing them.
        if (resource.status == ResourceState.STATE_SUCCESS && songs != null) {
            searchActivity.getSuggestionAdapter().replaceItems(songs);
        }
    }
}
