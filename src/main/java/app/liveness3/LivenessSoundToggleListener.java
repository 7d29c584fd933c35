package app.liveness3;

import ai.advance.liveness.sdk.activity.LivenessSdkActivity;

import android.widget.CompoundButton;

public final class LivenessSoundToggleListener implements CompoundButton.OnCheckedChangeListener {
   public final LivenessSdkActivity activity;

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      // Sound is switched on b before G1 runs. G1 is called only when enabling, never when
      // disabling.
      this.activity.b.setSoundPlayEnable(isChecked);
      if (isChecked) {
         this.activity.G1();
      }
   }

   public LivenessSoundToggleListener(LivenessSdkActivity activity) {
      this.activity = activity;
   }
}
