package app.liveness3;

import ai.advance.liveness.sdk.activity.LivenessSdkActivity;

import android.widget.CompoundButton;

public final class LivenessSoundToggleListener implements CompoundButton.OnCheckedChangeListener {
   public final LivenessSdkActivity activity;

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      // Sound is switched on the liveness view before the action's sound plays. That is called
      // only when enabling, never when disabling.
      this.activity.livenessView.setSoundPlayEnable(isChecked);
      if (isChecked) {
         this.activity.playDetectionAnimation();
      }
   }

   public LivenessSoundToggleListener(LivenessSdkActivity activity) {
      this.activity = activity;
   }
}
