/*
 * Keeps the Range from the quirk set's a_2 entry, or null when b returns no such entry.
 */
package camera.features;

import android.util.Range;

import androidx.annotation.NonNull;

import v0.u0_2;

public final class ZoomRangeHolder {
    public final Range<Integer> zoomRange;

    public ZoomRangeHolder(@NonNull u0_2 quirks) {
        q0.a_2 quirk = quirks.b(q0.a_2.class);
        this.zoomRange = quirk == null ? null : quirk.a;
    }
}
