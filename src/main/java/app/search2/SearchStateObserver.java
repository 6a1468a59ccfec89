/*
 * Drives the main search results from a resource. The loading status hides the error panel and
 * turns on the adapter's loading display and the skeleton. The data status turns the skeleton off,
 * replaces the adapter items and, when the list is empty, shows the error panel with a message
 * that tells a lost connection apart from an empty result.
 */
package app.search2;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.Observer;

import com.app.music.uidisplay.uisuggestion.TYSearchActivity;

import app.util.ViewUtils;
import app.media.model.ItemDetail;
import app.music.core.data.resource.Resource;
import ui.binding.SearchActivityBinding;
import app.ui.skeleton.LoadCallback;

import java.util.ArrayList;

import nemxinh.music.R;

public final class SearchStateObserver implements Observer {
    public final TYSearchActivity searchActivity;
    public final LoadCallback skeletonLoader;

    public SearchStateObserver(final TYSearchActivity activity, final LoadCallback skeletonLoader) {
        this.searchActivity = activity;
        this.skeletonLoader = skeletonLoader;
    }

    @Override
    @SuppressWarnings("rawtypes")
    public final void onChanged(Object t) {
        final Resource loadState = (Resource) t;
        ArrayList list = (ItemDetail) loadState.data;
        // A null payload becomes an empty list, which in the data status leads to the empty-result
        // error panel.
        if (list == null) {
            list = new ArrayList<>();
        }
        // by state ordinal: 0 shows loading, 1 fills the list, 2 only ends the loading
        switch (loadState.status.ordinal()) {
            case 0: {
                ViewUtils.hideView(((SearchActivityBinding) searchActivity.getBinding()).lnError);
                searchActivity.getSearchAdapter().showLoading();
                // The adapter's loading display and the skeleton loader are both turned on; the
                // next data status turns the skeleton off before it fills the list.
                skeletonLoader.show();
                break;
            }
            case 1: {
                skeletonLoader.hide();
                searchActivity.getSearchAdapter().clear();
                searchActivity.getSearchAdapter().replaceItems(list);
                if ((!list.isEmpty())) {
                    break;
                } else {
                    LinearLayoutCompat lnError = ((SearchActivityBinding) searchActivity.getBinding()).lnError;
                    ViewUtils.showView(lnError);
                    // Offline, the panel shows the disconnect text; online with zero results it
                    // shows the empty-progress text instead.
                    if (!ViewUtils.isOnlineNetwork(searchActivity)) {
                        ((SearchActivityBinding) searchActivity.getBinding()).tvError.setText(R.string.internet_disconnect);
                    } else {
                        ((SearchActivityBinding) searchActivity.getBinding()).tvError.setText(R.string.empty_progress);
                    }
                }
                break;
            }
            // Only the skeletonLoader is told; the adapter and error panel stay as they were.
            case 2: {
                skeletonLoader.hide();
                break;
            }
        }
    }
}
