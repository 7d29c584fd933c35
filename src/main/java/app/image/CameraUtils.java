/*
 * Helpers for the legacy android.hardware.Camera API. One computes the preview display orientation
 * for a camera from the screen rotation, and the other finds the first camera id with a given
 * facing.
 */
package app.image;

import android.app.Activity;
import android.hardware.Camera;

public final class CameraUtils {
   public static final int getDisplayOrientation(Activity activity, int cameraId) {
      Camera.CameraInfo info = null;

      try {
         info = new Camera.CameraInfo();
         Camera.getCameraInfo(cameraId, info);
      } catch (Exception e) {
      }

      if (info == null) {
         return -1;
      } else {
         int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
         int degrees = 0;
         // Maps Surface rotation codes 0 to 3 to 0, 90, 180 and 270 degrees. Any other value
         // leaves 0.
         if (rotation != 0) {
            if (rotation != 1) {
               if (rotation != 2) {
                  if (rotation == 3) {
                     degrees = 270;
                  }
               } else {
                  degrees = 180;
               }
            } else {
               degrees = 90;
            }
         }

         int result;
         // A front camera (facing 1) is mirrored, so its angle is negated. For example,
         // orientation 270 at 90 degrees gives 360 - 0 = 360, then 0. For a back camera,
         // orientation 90 at 90 degrees gives 360, then 0.
         if (info.facing == 1) {
            result = 360 - (info.orientation + degrees) % 360;
         } else {
            result = info.orientation - degrees + 360;
         }

         result %= 360;
         return result;
      }
   }

   public static final int findCameraIdByFacing(int facing) {
      int numberOfCameras = Camera.getNumberOfCameras();

      for (int cameraId = 0; cameraId < numberOfCameras; ++cameraId) {
         Camera.CameraInfo info = null;

         // A camera whose info cannot be read is skipped rather than ending the search, and -1
         // means no camera matched.
         try {
            info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
         } catch (Exception e) {
            info = null;
         }

         if (info != null && info.facing == facing) {
            return cameraId;
         }
      }

      return -1;
   }
}
