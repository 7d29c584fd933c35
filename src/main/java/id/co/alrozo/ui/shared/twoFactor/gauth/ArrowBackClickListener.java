/*
 * Debounced click handler that the authenticator-code view binding attaches to the back arrow;
 * each accepted tap runs the activity's back-arrow action, which defers to onBackPressed.
 */
package id.co.alrozo.ui.shared.twoFactor.gauth;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

final class ArrowBackClickListener extends DebouncingOnClickListener {
     private final GAuthActivity activity;

     public ArrowBackClickListener(GAuthActivity activity) {
          super();
          this.activity = activity;
     }

     @Override
     public void doClick(View v) {
          activity.onArrowBackClick();
     }
}
