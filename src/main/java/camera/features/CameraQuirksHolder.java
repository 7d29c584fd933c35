/*
 * Records whether the passed u0_2 returns a non-null d_2 entry; isEnabled is a separate mutable
 * flag that starts false.
 */
package camera.features;

import androidx.annotation.NonNull;

import v0.u0_2;

public final class CameraQuirksHolder {
    public final boolean hasQuirk;
    public boolean isEnabled = false;

    public CameraQuirksHolder(@NonNull u0_2 quirks) {
        this.hasQuirk = quirks.b(q0.d_2.class) != null;
    }
}
