/*
 * Adds a capture callback to a list, unwrapping CaptureCallbackWrapper and adapting every other
 * non-combined callback.
 */
package app.analytics4;

import java.util.ArrayList;

import cameracore.CameraCaptureCallback;
import cameracore.CombinedCaptureCallback;

public final class CaptureListUtils {
  public static void addCaptureCallback(CameraCaptureCallback callback,
                                        ArrayList callbackList) {
    // Combined callbacks always end in a NullPointerException here
    if (callback instanceof CombinedCaptureCallback) {
      throw null;
    }
    // Wrapped callbacks go into the list as their inner callback; any other type is added inside a
    // new CaptureCallbackAdapter.
    if (callback instanceof CaptureCallbackWrapper) {
      callbackList.add(((CaptureCallbackWrapper) callback).callback);
    } else {
      callbackList.add(new CaptureCallbackAdapter(callback));
    }
  }
}
