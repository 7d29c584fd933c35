package app.liveness;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import app.util.ViewFinder;
import c.DetectionType;
import d.AuthCallback;
import app.image.CameraUtils;
import o.CpuUtils;
import device.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Static SDK configuration shared by views and detectors.
 */
public class LivenessSdk extends ViewFinder {

    public static boolean sequentialMode;

    /**
     * Read by LivenessView2.startDetection when a view sets no types. Null or empty falls back to
     * blink and yaw.
     */
    public static List<DetectionType> detectionTypes = new ArrayList<>();

    public static long stageTimeout = 10000;

    public static  long totalTimeout = 50000;


    public static AuthCallback authCallback;

    /**
     * Resolved once, when the class is loaded.
     */
    public static int cameraId = CameraUtils.findCameraIdByFacing(1);

    public static boolean ready = false;

    public static  int frameLimit = 60;
    public static String authMode = null;

    /** Set by AaiLivenessProvider before it opens the SDK's screen. */
    public static boolean isDebugMode;
    public static int timeoutSeconds;
    public static config.LivenessConfig config;
    public static boolean randomOrder;

    public static void initSdk(Application context) {
        String k = "";
        if (!TextUtils.isEmpty(k)) {
            printWarning("Static key authentication method is not secure, we will no longer support this authentication method in the future, please use license authentication method as soon as possible.");
            authMode = "staticKey";
            NativeBridge.O0OO0oOo0o("staticKey");
        }

        String marketAlias = androidx.fragment.app.p_2.a(1);
        // An empty alias aborts initialization before appContext is set.
        if (TextUtils.isEmpty(marketAlias)) {
            throw new RuntimeException("Market alias can not be empty!");
        }
        appContext = context;

        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        float density = displayMetrics.density;
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        // Screen size in pixels is stored before native setup.
        app.util.SharedHelpers.screenWidth = screenWidth;
        app.util.SharedHelpers.screenHeight = screenHeight;
        String deviceID = DeviceInfo.getDeviceId(context);
        int DEFAULT_VALUE = SdkUtils.DEFAULT_VALUE;
        // Native setup runs only when the bridge check passes and a context is present.
        if (NativeBridge.O0OOOoOooo() && appContext != null) {
            int cpuCount = CpuUtils.getCpuCoreCount();
            long totalMem = -1L;
            try {
                ActivityManager activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(memoryInfo);
                // Total memory in KB. It stays -1 if memory info cannot be read.
                totalMem = memoryInfo.totalMem / 1024L;
            } catch (Exception ignored) {
            }
            NativeBridge.OoOo0OoO("", "", "3.5.0", deviceID, cpuCount, totalMem, Build.VERSION.SDK_INT, appContext.getPackageName(), appContext);
            // The final flag is true only for the alias "sg".
            NativeBridge.oOoOoOo00(marketAlias, "release", "sg".equals(marketAlias));
        }
    }

    public static int getDetectTimeout() {
        int DEFAULT_VALUE = SdkUtils.DEFAULT_VALUE;
        int timeout = NativeBridge.O0OOOoOooo() ? NativeBridge.OOooooO() : 0;
        // A native value of 0, or a failed bridge check, gives 600.
        return timeout == 0 ? 600 : timeout;
    }

    public static String authenticate(String license) {
        // The auth mode switches to license even when the bridge check then fails and null is
        // returned.
        authMode = "license";
        NativeBridge.O0OO0oOo0o(authMode);
        int DEFAULT_VALUE = SdkUtils.DEFAULT_VALUE;
        return NativeBridge.O0OOOoOooo() ? NativeBridge.O0OO0oOo0(license) : null;
    }
}
