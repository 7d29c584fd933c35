/*
 * Resets the search screen when a finger is lifted over the search field's trailing drawable while
 * a search is pending. A touch counts when its raw X is at least the field's right edge minus the
 * drawable's width; for example, with a right edge of 1000 and a width of 48, X of 952 or more
 * matches. The reset clears the text, then swaps the results and empty views for the default
 * content.
 */
package search.market.results;

import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;

import id.co.alrozo.feature.search.pro.ui.SearchActivityPro;

import java.util.Objects;

import databinding.SearchFieldBinding;

public final class ClearTextTouchListener implements View.OnTouchListener {

    public final SearchActivityPro activity;
    public final SearchFieldBinding searchBinding;

    public ClearTextTouchListener(SearchActivityPro activity, SearchFieldBinding searchBinding) {
        this.activity = activity;
        this.searchBinding = searchBinding;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // a release on the trailing (clear) drawable of the search field resets the search
        if (activity.isSearchPending() && event.getAction() == MotionEvent.ACTION_UP
                && event.getRawX() >= searchBinding.etSearch.getRight()
                        - searchBinding.etSearch.getCompoundDrawables()[2].getBounds().width()) {
            searchBinding.etSearch.clearFocus();
            Editable text = searchBinding.etSearch.getText();
            if (text != null) {
                text.clear();
            }
            // The pending flag is cleared first, so further taps on the icon do nothing until a
            // search is pending again.
            activity.setSearchPending(false);
            ((SearchFieldBinding) Objects.requireNonNull(activity.getBinding())).resultsContainer.setVisibility(View.GONE);
            ((SearchFieldBinding) Objects.requireNonNull(activity.getBinding())).defaultContent.setVisibility(View.VISIBLE);
            ((SearchFieldBinding) Objects.requireNonNull(activity.getBinding())).emptyContainer.setVisibility(View.GONE);
        }
        // The event is never consumed, so the EditText still handles every touch.
        return false;
    }
}
