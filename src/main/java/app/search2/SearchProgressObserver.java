/*
 * Reacts to search progress updates by switching the activity's view state on the resource status
 * and, for the third status, showing the resource message as a short toast.
 */
package app.search2;

import androidx.lifecycle.Observer;

import com.app.music.uidisplay.uisuggestion.TYSearchActivity;

import app.music.core.data.resource.Resource;
import app.ui.player.BaseActivity;
import app.music.utils.extensions.ToastDuration;
import app.music.utils.extensions.ToastHelper;

public final class SearchProgressObserver implements Observer {
    public final TYSearchActivity searchActivity;

    public SearchProgressObserver(final TYSearchActivity activity) {
        this.searchActivity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        // Each emitted value must be a Resource, or the cast throws; an ordinal above 2 matches no
        // case, so nothing changes.
        final Resource loadState = (Resource) t;
        // by state ordinal: 0 shows the progress, 1 hides it, 2 hides it and shows the message
        switch (loadState.status.ordinal()) {
            case 0: {
                searchActivity.setLoadingState(BaseActivity.ViewState.ONLY_PROGRESS);
                break;
            }
            case 1: {
                searchActivity.setState(BaseActivity.ViewState.ONLY_PROGRESS);
                break;
            }
            case 2: {
                searchActivity.setState(BaseActivity.ViewState.ONLY_PROGRESS);
                // A null message is swapped for a fixed fallback string, so the toast always gets
                // non-null text.
                final String message = loadState.message == null ? "bug" : loadState.message;
                ToastHelper.INSTANCE.show(searchActivity, message, ToastDuration.SHORT);
                break;
            }
        }
    }
}
