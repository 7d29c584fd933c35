package app.liveness3;

import livenesscore.DetectionResultStore;

import ai.advance.liveness.sdk.activity.LivenessSdkActivity;

import android.content.DialogInterface;

public final class LivenessDialogClickListener implements DialogInterface.OnClickListener {
   public final LivenessSdkActivity activity;
   public final String reason;

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      // The reason is stored as the result's error message before closing. The activity finishes
      // with RESULT_OK (-1) whichever button was pressed.
      DetectionResultStore.setErrorMessage(this.reason);
      dialogInterface.dismiss();
      this.activity.setResult(-1);
      this.activity.finish();
   }

   public LivenessDialogClickListener(LivenessSdkActivity activity, String reason) {
      this.activity = activity;
      this.reason = reason;
   }
}
