/*
 * Runs one of two actions chosen by mode: 0 applies an active flag to a CameraControlState, and
 * any other value passes the flag to SessionController.update. For the camera state, nothing
 * happens unless the flag changes. Becoming active posts a request if one is pending. Becoming
 * inactive fails the outstanding completer as cancelled and nulls it, so no later capture result
 * can complete it.
 */
package app.camera;

import androidx.camera.core.CameraControl$OperationCanceledException;

import app.analytics4.CameraSessionControl;
import app.session.SessionController;
import futures.FutureCallbacks;

public final class CameraRunnable implements Runnable {
   public final int mode;
   public final Object target;
   public final boolean flag;

   public CameraRunnable(int mode, Object target, boolean flag) {
      this.mode = mode;
      this.target = target;
      this.flag = flag;
   }

   @Override
   public final void run() {
      switch(this.mode) {
      case 0:
         CameraControlState state = (CameraControlState)this.target;
         boolean active = this.flag;
         // This guard makes repeated calls with the same flag do nothing.
         if (state.enabled != active) {
            state.enabled = active;
            if (active) {
               if (state.pending) {
                  CameraSessionControl camera = state.camera;
                  camera.executor.execute(new androidx.activity.b_2(camera, 1));
                  state.pending = false;
               }
            } else {
               FutureCallbacks.ResultCompleter<Void> completer = state.completer;
               if (completer != null) {
                  completer.fail(new CameraControl$OperationCanceledException("The camera control has became inactive."));
                  state.completer = null;
               }
            }
         }
         break;
      default:
         SessionController controller = (SessionController)this.target;
         boolean value = this.flag;
         Object lock = SessionController.LOCK;
         controller.update(value);
      }
   }
}
