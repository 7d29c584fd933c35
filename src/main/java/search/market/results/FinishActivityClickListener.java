/*
 * Finishes the given search activity whenever the view it is attached to is clicked, and does
 * nothing else.
 */
package search.market.results;

import android.view.View;

import id.co.alrozo.feature.search.pro.ui.SearchActivityPro;

public final class FinishActivityClickListener implements View.OnClickListener {

    public final SearchActivityPro activity;

    public FinishActivityClickListener(SearchActivityPro activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
