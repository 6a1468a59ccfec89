/*
 * Handles the keyboard action key in the search box. On the done action it hides the soft
 * keyboard, refocuses the search field and passes the field's current text to the search view
 * model.
 */
package app.search2;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.app.music.uidisplay.uisuggestion.TYSearchActivity;
import com.app.music.widget.ExtendedEditText;

import app.util.ViewUtils;
import ui.binding.SearchActivityBinding;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final TYSearchActivity searchActivity;

    public SearchEditorActionListener(final TYSearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public final boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent event) {
        // only the action part of the flags is compared
        int actionMask = actionId & EditorInfo.IME_MASK_ACTION;
        if (actionMask == EditorInfo.IME_ACTION_DONE) {
            final Object systemService = searchActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // A missing or differently typed service gives null, so hiding the keyboard is skipped
            // while the search still runs.
            final InputMethodManager manager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
            if (manager != null) {
                manager.hideSoftInputFromWindow(textView.getWindowToken(), 0);
            }
            final ExtendedEditText edtSearch = ((SearchActivityBinding) searchActivity.getBinding()).edtSearch;
            ViewUtils.refocusView(edtSearch);
            // The query is read from the binding's search field, not from the textView argument.
            final String queryString = String.valueOf(((SearchActivityBinding) searchActivity.getBinding()).edtSearch.getText());
            searchActivity.getSearchViewModel().search(queryString);
        }
        // True is returned for every action id, so the event counts as handled even when it is not
        // the done action.
        return true;
    }
}
