/*
 * Reports whether any capture request asks for auto-exposure mode 2 or 3, but only when q0.l_2
 * yields a b0_2 entry and the caller passes true.
 */
package camera.features;

import android.hardware.camera2.CaptureRequest;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import q0.b0_2;

public final class ZslCaptureRequestHelper {
    public final boolean hasZslQuirk;

    public ZslCaptureRequestHelper() {
        this.hasZslQuirk = ((b0_2) q0.l_2.a(b0_2.class)) != null;
    }

    public final boolean hasAeModeRequest(@NonNull ArrayList requests, boolean isEnabled) {
        if (this.hasZslQuirk && isEnabled) {
            for (CaptureRequest request : (ArrayList<CaptureRequest>) requests) {
                // The value is unboxed directly, so each request checked must carry
                // CONTROL_AE_MODE; the loop stops at the first match.
                int intValue = ((Integer) request.get(CaptureRequest.CONTROL_AE_MODE)).intValue();
                if (intValue == 2 || intValue == 3) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }
}
