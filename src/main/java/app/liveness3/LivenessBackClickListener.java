/*
 * Makes a click on the attached view act like the back button by calling the liveness activity's
 * onBackPressed.
 */
package app.liveness3;

import ai.advance.liveness.sdk.activity.LivenessSdkActivity;

import android.view.View;

public final class LivenessBackClickListener implements View.OnClickListener {
   public final LivenessSdkActivity activity;

   @Override
   public final void onClick(View view) {
      this.activity.onBackPressed();
   }

   public LivenessBackClickListener(LivenessSdkActivity activity) {
      this.activity = activity;
   }
}
