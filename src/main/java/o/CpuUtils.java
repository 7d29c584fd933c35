package o;

import device.DeviceInfo;

/** The device's CPU facts as the liveness SDK reports them. */
public final class CpuUtils {
    private CpuUtils() {
    }

    /** The number of CPU cores: {@link DeviceInfo#getCpuCoreNumber()}. */
    public static int getCpuCoreCount() {
        return DeviceInfo.getCpuCoreNumber();
    }
}
