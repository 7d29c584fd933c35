/*
 * Debounced click handler that the authenticator-code view binding attaches to the lost-code text;
 * each accepted tap starts the activity's lost-code section load.
 */
package id.co.alrozo.ui.shared.twoFactor.gauth;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

final class LostGAuthClickListener extends DebouncingOnClickListener {
     private final GAuthActivity activity;

     public LostGAuthClickListener(GAuthActivity activity) {
          super();
          this.activity = activity;
     }

     @Override
     public void doClick(View v) {
          activity.onLostYourGAuthClick();
     }
}
