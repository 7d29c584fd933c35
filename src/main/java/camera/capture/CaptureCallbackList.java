/*
 * Holds an ordered group of capture callbacks in the inherited items collection, filled from the
 * constructor arguments, and can produce a copy holding the same callbacks.
 */
package camera.capture;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import core.InitResultTask;

public final class CaptureCallbackList extends InitResultTask<CaptureCallback> {
    public CaptureCallbackList(@NonNull CaptureCallback... captureCallbackArr) {
        items.addAll(Arrays.asList(captureCallbackArr));
    }

    @Override
    @NonNull
    public final CaptureCallbackList clone() {
        // Starts from an empty instance and adds a snapshot of the current callbacks in the same
        // order.
        CaptureCallbackList captureCallbackList = new CaptureCallbackList();
        captureCallbackList.items.addAll(Collections.unmodifiableList(new ArrayList<>(items)));
        return captureCallbackList;
    }
}
