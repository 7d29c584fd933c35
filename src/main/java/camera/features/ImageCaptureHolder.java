/*
 * Keeps whatever h_2 entry the passed u0_2 returns from its b method.
 */
package camera.features;

import androidx.annotation.NonNull;

import v0.u0_2;

public final class ImageCaptureHolder {
    public final q0.h_2 imageCaptureConfig;

    public ImageCaptureHolder(@NonNull u0_2 quirks) {
        this.imageCaptureConfig = quirks.b(q0.h_2.class);
    }
}
