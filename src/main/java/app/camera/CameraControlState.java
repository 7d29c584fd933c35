/*
 * Holds the capture options and the one pending completer of a camera-control update, and shares
 * that state with CaptureResultListener and CameraRunnable. updateCompleter swaps in a new
 * completer and fails the old one as cancelled. When enabled, it also posts a request on the
 * camera executor; when disabled, it leaves pending set so that CameraRunnable can post the
 * request once the control becomes active. buildOptions tags the options with the current
 * completer's hash code so the listener can match the resulting capture and complete it.
 */
package app.camera;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraControl;

import app.analytics4.CameraSessionControl;
import camera.capture.CaptureRequestKeys;
import concurrent.OrderedExecutor;
import futures.FutureCallbacks;

import java.util.concurrent.Executor;

public final class CameraControlState {
   public FutureCallbacks.ResultCompleter<Void> completer;
   public final CameraSessionControl camera;
   public boolean enabled = false;
   public final Executor executor;
   public final CaptureResultListener listener;
   public final Object lock = new Object();
   /**
    * True when an update arrived while disabled, meaning a request is still owed to the camera.
    */
   public boolean pending = false;
   public CaptureRequestKeys.CaptureRequestBuilder pendingOptions = new CaptureRequestKeys.CaptureRequestBuilder();

   public CameraControlState(@NonNull CameraSessionControl camera, @NonNull OrderedExecutor executor) {
      this.listener = new CaptureResultListener(this);
      this.camera = camera;
      this.executor = executor;
   }

   @NonNull
   public final CaptureRequestKeys buildOptions() {
      synchronized(this.lock) {
         FutureCallbacks.ResultCompleter<Void> current = this.completer;
         if (current != null) {
            this.pendingOptions.mutableOptions.E(CaptureRequestKeys.TAG_OPTION, current.hashCode());
         }

         CaptureRequestKeys options = this.pendingOptions.build();
         return options;
      }
   }

   // Replaces the pending completer; the replaced one is cancelled.
   public final void updateCompleter(FutureCallbacks.ResultCompleter<Void> newCompleter) {
      this.pending = true;
      FutureCallbacks.ResultCompleter<Void> previous = this.completer;
      this.completer = newCompleter;
      if (this.enabled) {
         CameraSessionControl control = this.camera;
         control.executor.execute(new androidx.activity.b_2(control, 1));
         this.pending = false;
      }

      if (previous != null) {
         previous.fail(new CameraControl.OperationCanceledException("Camera2CameraControl was updated with new options."));
      }
   }
}
