/*
 * Reacts to liveness-detection outcomes for the liveness activity. Error and success both finish
 * the activity with RESULT_OK, so a caller cannot tell them apart by the result code alone. On
 * success, a bad-network message is first stored as the error message when the result is marked as
 * failed with code NO_RESPONSE. Retry only changes view visibility.
 */
package app.liveness3;

import aai.liveness.http.entity.ResultEntity;

import ai.advance.liveness.sdk.activity.LivenessSdkActivity;

import id.co.alrozo.R;
import livenesscore.DetectionResultStore;
import liveness.callbacks.LivenessResultListener;

public final class LivenessResultCallback implements LivenessResultListener {
   public final LivenessSdkActivity activity;

   @Override
   public final void onError(ResultEntity resultEntity, String message) {
      LivenessSdkActivity owner = this.activity;
      int defaultIndex = LivenessSdkActivity.DEFAULT_INDEX;
      owner.setResult(-1);
      owner.finish();
   }

   @Override
   public final void onRetry() {
      // Retry makes the progress VISIBLE (0) and hides the others as INVISIBLE (4), which keeps
      // their layout space.
      this.activity.progressLayout.setVisibility(0);
      this.activity.timerTextView.setVisibility(4);
      this.activity.livenessView.setVisibility(4);
      this.activity.voiceCheckBox.setVisibility(4);
      this.activity.tipImageView.setVisibility(4);
      this.activity.tipTextView.setVisibility(4);
   }

   @Override
   public final void onSuccess(ResultEntity resultEntity) {
      // Example: b false with a equal to "NO_RESPONSE" stores the network message; b true, or any
      // other a, stores nothing here.
      if (!resultEntity.b && "NO_RESPONSE".equals(resultEntity.a)) {
         DetectionResultStore.setErrorMessage(this.activity.getString(R.string.liveness_failed_reason_bad_network));
      }

      LivenessSdkActivity owner = this.activity;
      int defaultIndex = LivenessSdkActivity.DEFAULT_INDEX;
      owner.setResult(-1);
      owner.finish();
   }

   public LivenessResultCallback(LivenessSdkActivity activity) {
      this.activity = activity;
   }
}
