/*
 * Fixes two flags at construction: torch from the passed u0_2 answering true for r, flash from
 * q0.l_2 returning a non-null k_2.
 */
package camera.features;

import androidx.annotation.NonNull;

import q0.r;

import v0.u0_2;

public final class CameraFeatureFlags {
    public final boolean hasFlashFeature;
    public final boolean hasTorchFeature;

    public CameraFeatureFlags(@NonNull u0_2 quirks) {
        this.hasTorchFeature = quirks.a(r.class);
        this.hasFlashFeature = q0.l_2.a(q0.k_2.class) != null;
    }
}
