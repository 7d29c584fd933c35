/*
 * Has the platform hide non-system overlay windows over the given window.
 */
package app.main2;

import android.view.Window;

public final class WindowOverlayHelper {
    public static void hideOverlayWindows(Window window) {
        window.setHideOverlayWindows(true);
    }
}
