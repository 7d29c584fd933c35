/*
 * Closes the search activity when the attached view is clicked.
 */
package app.market.search;

import android.view.View;

import id.co.alrozo.feature.search.lite.ui.SearchActivityLite;

public final class FinishOnClickListener implements View.OnClickListener {
   public final SearchActivityLite activity;

   @Override
   public final void onClick(View view) {
      this.activity.finish();
   }

   public FinishOnClickListener(SearchActivityLite activity) {
      this.activity = activity;
   }
}
