/*
 * Pulls a camera2 failure or result out of a wrapper object and returns null when the object is
 * not the wrapper type that carries it.
 */
package camera.capture;

import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureResult;

import androidx.annotation.NonNull;

import app.analytics4.CaptureFailureHolder;
import app.analytics4.LoadMoreAdapter;

import core.IntervalClickListener;
import core.DetectionTask;

public final class CaptureResultUtils {
    /**
     * Only a CaptureFailureHolder carries a failure; any other listener gives null.
     */
    public static CaptureFailure getCaptureFailure(@NonNull IntervalClickListener iIntervalClickListener) {
        if (iIntervalClickListener instanceof CaptureFailureHolder) {
            return ((CaptureFailureHolder) iIntervalClickListener).captureFailure;
        }
        return null;
    }

    /**
     * Follows the same pattern for results: only a LoadMoreAdapter yields its captureResult, and
     * anything else gives null.
     */
    public static CaptureResult getCaptureResult(DetectionTask detectionTaskT) {
        if (detectionTaskT instanceof LoadMoreAdapter) {
            return ((LoadMoreAdapter) detectionTaskT).captureResult;
        }
        return null;
    }
}
