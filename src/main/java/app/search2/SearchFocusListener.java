/*
 * Ties the suggestion card's visibility to whether the watched view has input focus, reading the
 * card from the activity's binding on each focus change.
 */
package app.search2;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.app.music.uidisplay.uisuggestion.TYSearchActivity;

import app.util.ViewUtils;
import ui.binding.SearchActivityBinding;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final TYSearchActivity searchActivity;

    public SearchFocusListener(final TYSearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public final void onFocusChange(final View view, final boolean hasFocus) {
        // the suggestion card follows the focus
        final CardView cardView = ((SearchActivityBinding) searchActivity.getBinding()).cardSuggestion;
        // The binding is looked up on every call, so it must exist before focus first moves.
        ViewUtils.setVisibilityOr(cardView, hasFocus);
    }
}
