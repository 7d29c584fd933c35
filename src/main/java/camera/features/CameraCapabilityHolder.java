/*
 * Records once, at construction, whether the passed u0_2 reports the e0_2 class through its a
 * method.
 */
package camera.features;

import androidx.annotation.NonNull;

import q0.e0_2;

import v0.u0_2;

public final class CameraCapabilityHolder {
    public final boolean hasCapability;

    public CameraCapabilityHolder(@NonNull u0_2 quirks) {
        this.hasCapability = quirks.a(e0_2.class);
    }
}
