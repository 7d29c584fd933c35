// Stand-in for the facebook SDK's user settings under their shrunk name (facebook-core 12.1.0, served, has no class
// of this name): it hands on to the served com.facebook.FacebookSdk.
package com.facebook;

public final class k_2 {
    private k_2() {
    }

    /** Whether app events are logged automatically. */
    public static boolean c() {
        return FacebookSdk.getAutoLogAppEventsEnabled();
    }
}
