/*
 * Sets CONTROL_ENABLE_ZSL on a capture request builder from an int mode, but only when q0.l_2
 * yields a t_2 entry.
 */
package camera.features;

import android.annotation.SuppressLint;
import android.hardware.camera2.CaptureRequest;

import androidx.annotation.NonNull;

import q0.t_2;

public final class CaptureRequestHelper {
    @SuppressLint({"NewApi"})
    public static void applyFlashModeRequest(final int i, @NonNull m0.b_2.a_2 captureRequestBuilder) {
        if (((t_2) q0.l_2.a(t_2.class)) == null) {
            return;
        }
        // Mode 0 enables it, mode 1 disables it, and any other value leaves the builder untouched.
        if (i == 0) {
            captureRequestBuilder.d(CaptureRequest.CONTROL_ENABLE_ZSL, Boolean.TRUE);
        } else if (i != 1) {
        } else {
            captureRequestBuilder.d(CaptureRequest.CONTROL_ENABLE_ZSL, Boolean.FALSE);
        }
    }
}
