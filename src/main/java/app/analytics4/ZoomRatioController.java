/*
 * Zoom control that reads the device's zoom ratio range once in the constructor and reports its
 * bounds as the minimum and maximum. applyZoomRatio writes the current zoomRatio into each request
 * builder, and resetZoomRatio restores it to 1.0. Capture results are ignored, and nothing here
 * clamps zoomRatio to zoomRange.
 */
package app.analytics4;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Range;

import androidx.annotation.NonNull;

import camera2compat.CameraCharacteristicsCompat;
import camera.capture.CaptureRequestKeys;

public final class ZoomRatioController implements ZoomManager.ZoomControl {

  public final Range<Float> zoomRange;
  public float zoomRatio = 1.0f;

  public ZoomRatioController(@NonNull CameraCharacteristicsCompat cameraCharacteristicsCompat) {
    zoomRange = cameraCharacteristicsCompat.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE);
  }

  @Override
  public void onCaptureResult(@NonNull TotalCaptureResult result) {
  }

  @Override
  public float getMaxZoomRatio() {
    return zoomRange.getUpper();
  }

  @Override
  public float getMinZoomRatio() {
    return zoomRange.getLower();
  }

  @Override
  public void applyZoomRatio(@NonNull CaptureRequestKeys.CaptureRequestBuilder builder) {
    builder.setRequestOption(CaptureRequest.CONTROL_ZOOM_RATIO, zoomRatio);
  }

  @Override
  public void resetZoomRatio() {
    zoomRatio = 1.0f;
  }
}
