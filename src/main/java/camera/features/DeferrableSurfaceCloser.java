/*
 * Closes a list of deferrable surfaces only when at least one of three quirk flags is set, then
 * calls d0_2.a with a fixed tag.
 */
package camera.features;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.DeferrableSurface;

import java.util.List;

import q0.c0_2;
import q0.y_2;

import camera.selector.d0_2;

import v0.u0_2;

public final class DeferrableSurfaceCloser {
    public final boolean hasFirstSurfaceFlag;
    public final boolean hasSecondSurfaceFlag;
    public final boolean hasThirdSurfaceFlag;

    /**
     * The first flag comes from the second quirk set and the other two from the first, so argument
     * order matters.
     */
    public DeferrableSurfaceCloser(@NonNull u0_2 quirks, @NonNull u0_2 otherQuirks) {
        this.hasFirstSurfaceFlag = otherQuirks.a(c0_2.class);
        this.hasSecondSurfaceFlag = quirks.a(y_2.class);
        this.hasThirdSurfaceFlag = quirks.a(q0.j_2.class);
    }

    public final void forceCloseSurfaces(List<DeferrableSurface> list) {
        if (this.hasFirstSurfaceFlag || this.hasSecondSurfaceFlag || this.hasThirdSurfaceFlag) {
            // A null list returns without calling d0_2.a, whereas an empty list still reaches it.
            if (list == null) {
                return;
            }
            for (DeferrableSurface deferrableSurface : list) {
                deferrableSurface.a();
            }
            d0_2.a("ForceCloseDeferrableSurface");
        }
    }
}
