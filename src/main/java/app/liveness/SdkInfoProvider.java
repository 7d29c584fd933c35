package app.liveness;

/**
 * Static pass-throughs to the native bridge. Each returns the bridge's value without local checks.
 */
public class SdkInfoProvider {
    public static String getFinalReason() {
        // The same source that DetectorReleaseResult uses when the reporter recorded no reason.
        return  NativeBridge.O0ooooo00o00ooO();
    }

    public static String getStatusInfo() {
        return  NativeBridge.O0ooooo00o00ooOO0();
    }

    public static void setEventType(String eventType) {
        NativeBridge.O0ooooo00o00ooOO(eventType);
    }

    public static String getConfigInfo() {
        return   NativeBridge.O0ooGE();
    }

    public static String getSdkVersion() {
        return NativeBridge.O00000();
    }
    public static String getSystemInfo() {
        return NativeBridge.O0ooooo00o00oo();
    }

    public static boolean isInitialized() {
        return NativeBridge.O0ooooo00o00ooo();
    }
}
