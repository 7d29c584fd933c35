/*
 * Watches capture results for a CameraControlState and finishes its pending update once the camera
 * has produced a capture from the tagged options.
 */
package app.camera;

import android.hardware.camera2.TotalCaptureResult;

import app.analytics4.CameraSessionControl;
import futures.FutureCallbacks;
import tagging.CaptureOptionsMap;

public final class CaptureResultListener implements CameraSessionControl.CaptureResultCallback {
   public final CameraControlState owner;

   // Completes the pending completer once a request tagged with its hash has been captured.
   @Override
   public final boolean onCaptureResult(TotalCaptureResult result) {
      CameraControlState state = this.owner;
      Object requestTag;
      Integer completerHash;
      FutureCallbacks.ResultCompleter<Void> completer;
      // Example: a completer whose hash code is 42 matches only when the request's tag is a
      // CaptureOptionsMap holding 42 under "Camera2CameraControl"; untagged requests and requests
      // tagged for an earlier completer leave it pending.
      if (state.completer != null && (requestTag = result.getRequest().getTag()) instanceof CaptureOptionsMap
            && (completerHash = (Integer)((CaptureOptionsMap)requestTag).get("Camera2CameraControl")) != null
            && completerHash.equals(state.completer.hashCode())) {
         completer = state.completer;
         // The field is cleared before complete is called, so a second matching result cannot
         // complete the same completer again.
         state.completer = null;
      } else {
         completer = null;
      }

      if (completer != null) {
         completer.complete(null);
      }

      return false;
   }

   public CaptureResultListener(CameraControlState owner) {
      this.owner = owner;
   }
}
