/*
 * Two helpers around the flash mode capture option. One copies a capture config with that option
 * set to 0. The other reports whether any request asks for flash mode 2, but only when q0.l_2
 * yields a d0_2 entry and the caller passes true.
 */
package camera.features;

import android.hardware.camera2.CaptureRequest;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.d_2;
import androidx.camera.core.impl.m_2;
import androidx.camera.core.impl.n_2;

import java.util.ArrayList;

import camera.capture.b_2;

import q0.d0_2;

public final class FlashQuirkHelper {
    public final boolean hasFlashQuirk = q0.l_2.a(d0_2.class) != null;

    // Copies the capture config and forces the flash mode option to 0
    @NonNull
    public static d_2 applyFlashOffRequest(@NonNull d_2 captureConfig) {
        d_2.a_2 builder = new d_2.a_2();
        // The copy reads the source's c value and each of its surfaces into the new builder.
        builder.c = captureConfig.c;
        for (DeferrableSurface deferrableSurface : captureConfig.a()) {
            builder.a.add(deferrableSurface);
        }
        // The original options are added first, then a separate option set holding only FLASH_MODE
        // set to 0.
        builder.c(captureConfig.b);
        m_2 options = m_2.B();
        options.E(b_2.A(CaptureRequest.FLASH_MODE), 0);
        builder.c(new b_2(n_2.A(options)));
        return builder.d();
    }

    public final boolean hasFlashOnRequest(@NonNull ArrayList requests, boolean isEnabled) {
        if (this.hasFlashQuirk && isEnabled) {
            for (CaptureRequest captureRequest : (ArrayList<CaptureRequest>) requests) {
                Integer num = (Integer) captureRequest.get(CaptureRequest.FLASH_MODE);
                // Requests without FLASH_MODE are skipped rather than treated as a match.
                if (num != null && num.intValue() == 2) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }
}
