package app.search2;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.Observer;

import com.app.music.uidisplay.uisuggestion.TYSearchActivity;

import app.common.util.ViewUtils;
import app.music.core.data.remote.search.SongList;
import app.music.core.data.resource.Resource;
import ui.binding.SearchActivityBinding;
import app.view.loading.LoadCallback;

import java.util.ArrayList;

import nemxinh.music.R;

public final class SearchStateObserver implements Observer {
    public final TYSearchActivity searchActivity;
    public final LoadCallback callbacks;

    public SearchStateObserver(final TYSearchActivity activity, final LoadCallback callback) {
        this.searchActivity = activity;
        this.callbacks = callback;
    }

    @Override
    @SuppressWarnings("rawtypes")
    public final void onChanged(Object t) {
        final Resource loadState = (Resource) t;
        // Missing data becomes an empty list, so the success branch can clear and refill the
        // adapter without a null check.
        ArrayList list = (SongList) loadState.data;
        if (list == null) {
            list = new ArrayList<>();
        }
        // by state ordinal: 0 shows loading, 1 fills the list, 2 only ends the loading
        switch (loadState.state.ordinal()) {
            case 0: {
                searchActivity.getSearchAdapter().showLoading();
                callbacks.onStart();
                break;
            }
            case 1: {
                callbacks.onComplete();
                // Clearing first replaces the old results rather than appending to them.
                searchActivity.getSearchAdapter().clearItems();
                searchActivity.getSearchAdapter().setItems(list);
                if ((!list.isEmpty())) {
                    break;
                } else {
                    // An empty result shows the error panel, worded by network state: no
                    // connection, or nothing found.
                    LinearLayoutCompat lnError = ((SearchActivityBinding) searchActivity.getBinding()).lnError;
                    ViewUtils.showView(lnError);
                    if (!ViewUtils.isNetworkConnected(searchActivity)) {
                        ((SearchActivityBinding) searchActivity.getBinding()).tvError.setText(R.string.internet_disconnect);
                    } else {
                        ((SearchActivityBinding) searchActivity.getBinding()).tvError.setText(R.string.empty_progress);
                    }
                }
                break;
            }
            // Only the callback is told; the adapter and error panel stay as they were.
            case 2: {
                callbacks.onComplete();
                break;
            }
        }
    }
}
