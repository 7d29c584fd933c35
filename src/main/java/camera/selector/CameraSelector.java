/*
 * Narrows a set of camera candidates by running an ordered chain of filters over their info
 * objects, then maps the surviving infos back to their candidates. Two preset selectors each hold
 * one lens-facing filter, with values 0 and 1. The lens-facing query combines the values of every
 * lens-facing filter into a single value or rejects a conflict.
 */
package camera.selector;

import androidx.annotation.NonNull;

import camera.internal.CameraCandidate;
import camera.internal.LensFacingFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * CameraSelector : selects cameras by applying a set of camera filters.
 */
public final class CameraSelector {
    @NonNull
    public static final CameraSelector DEFAULT_FRONT_CAMERA;
    @NonNull
    public static final CameraSelector DEFAULT_BACK_CAMERA;

    /**
     * LinkedHashSet keeps insertion order, and filters run in that order.
     */
    public LinkedHashSet<CameraFilter> filters;

    static {
        final LinkedHashSet<CameraFilter> frontFilters = new LinkedHashSet<>();
        frontFilters.add(new LensFacingFilter(0));
        DEFAULT_FRONT_CAMERA = new CameraSelector(frontFilters);
        final LinkedHashSet<CameraFilter> backFilters = new LinkedHashSet<>();
        backFilters.add(new LensFacingFilter(1));
        DEFAULT_BACK_CAMERA = new CameraSelector(backFilters);
    }

    public CameraSelector(final @NonNull LinkedHashSet<CameraFilter> filters) {
        this.filters = filters;
    }

    @NonNull
    public final LinkedHashSet<CameraCandidate> filterCameras(final @NonNull LinkedHashSet<CameraCandidate> set) {
        // The filters see infos, not candidates, so survivors are matched back through contains
        // and equals.
        final ArrayList list = new ArrayList<>();
        for (final CameraCandidate camera : set) {
            list.add(camera.getCameraInfo());
        }

        final List list2 = applyFilters(list);
        final LinkedHashSet<CameraCandidate> set2 = new LinkedHashSet<>();
        for (final CameraCandidate camera : set) {
            if (list2.contains(camera.getCameraInfo())) {
                set2.add(camera);
            }
        }
        return set2;
    }

    @NonNull
    public final List applyFilters(final @NonNull ArrayList list) {
        // Each filter receives an unmodifiable view of the previous filter's output, starting from
        // a copy of the input.
        List list2 = new ArrayList<>(list);
        final Iterator iterator = this.filters.iterator();
        while (iterator.hasNext()) {
            list2 = ((CameraFilter)iterator.next()).filter(Collections.unmodifiableList(list2));
        }
        // retainAll drops anything a filter added that was not in the input, so the result is
        // always a subset of it.
        list2.retainAll(list);
        return list2;
    }

    public final Integer getLensFacing() {
        final Iterator iterator = this.filters.iterator();
        Integer n = null;
        while (iterator.hasNext()) {
            final CameraFilter filter = (CameraFilter)iterator.next();
            if (filter instanceof LensFacingFilter) {
                final Integer facing = ((LensFacingFilter)filter).lensFacing;
                // For example, filters with facing 1 and 1 give 1, filters with 1 and 0 throw, and
                // no lens-facing filter gives null.
                if (n == null) {
                    n = facing;
                }
                else {
                    if (!n.equals(facing)) {
                        throw new IllegalStateException("Multiple conflicting lens facing requirements exist.");
                    }
                    continue;
                }
            }
        }
        return n;
    }

    @NonNull
    public final void selectCamera(final @NonNull LinkedHashSet linkedHashSet) {
        final Iterator<CameraCandidate> iterator = filterCameras(linkedHashSet).iterator();
        // The method throws when no candidate survives; otherwise it reads the first survivor and
        // returns nothing.
        if (!iterator.hasNext()) {
            throw new IllegalArgumentException("No available camera can be found");
        }
        iterator.next();
    }
}
