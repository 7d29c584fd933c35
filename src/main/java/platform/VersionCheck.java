package platform;

import android.os.Build;

/** The platform checks of the messaging code. */
public final class VersionCheck {
    private VersionCheck() {
    }

    /** Android 8.0 (O) or later, where background services may not be started freely. */
    public static boolean isRecentPlatform() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
