package device;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.io.File;

import app.prefs.DeviceIdentity;

/**
 * Facts about the device for the risk and telemetry reports: its name, kind, cores, memory and
 * hardware features.
 */
public final class DeviceInfo {

    /** 1 for a phone, 2 for a tablet (as the build's characteristics tell). */
    public static final int TYPE_PHONE = 1;
    public static final int TYPE_TABLET = 2;

    public final Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    /** Not readable by apps since Android 10, so always empty. */
    public String getImei() {
        return "";
    }

    /** Total memory in bytes, -1 when unknown. */
    public long getTotalRam() {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return -1L;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info.totalMem;
    }

    public boolean hasFeature(String feature) {
        return context.getPackageManager().hasSystemFeature(feature);
    }

    public static boolean isExecutable(String path) {
        return new File(path).canExecute();
    }

    public static int getCpuCoreNumber() {
        return Runtime.getRuntime().availableProcessors();
    }

    /** Maker and model, e.g. "Google Pixel 7"; the model alone when it already names the maker. */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return model;
        }
        return manufacturer + " " + model;
    }

    public static int getDeviceType() {
        // Build.CHARACTERISTICS is hidden from the SDK, so it is read by name.
        String characteristics;
        try {
            characteristics = (String) Build.class.getField("CHARACTERISTICS").get(null);
        } catch (ReflectiveOperationException e) {
            characteristics = null;
        }
        return characteristics != null && characteristics.contains("tablet") ? TYPE_TABLET : TYPE_PHONE;
    }

    public static String getDeviceId(Context context) {
        return DeviceIdentity.getDeviceId(context);
    }
}
