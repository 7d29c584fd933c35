/*
 * Gathers device, network, OS, memory, CPU and app attributes and writes each one under a fixed
 * key through the inherited putValue. Every collector reads the Context through deviceInfo, which
 * the constructor sets, so an instance must be constructed before any collect method runs. The
 * five collect methods share no other state and can be called in any order. Most probes sit in
 * their own try/catch blocks, so a failing probe leaves its null or default value. The putValue
 * override turns null into an empty string, so the key is still written.
 */
package app.crash;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Field;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

import device.DeviceInfo;
import androidx.core.content.ContextCompat;

/**
 * Source id, type and version are all the constant "0". The name and version given to the
 * superclass come from the constructor.
 */
public final class RiskInfoCollector extends DataWriter {
    /**
     * Built from the constructor's Context. Every collector reads deviceInfo.context, so replacing
     * this field changes where all later probes look.
     */
    public DeviceInfo deviceInfo;

    @Override
    public final String getSourceId() {
        return "0";
    }

    @Override
    public final String getSourceType() {
        return "0";
    }

    @Override
    public final String getSourceVersion() {
        return "0";
    }

    public RiskInfoCollector(Context context) {
        super(context, "LIVENESS_RISK_INFO", "1.0");
        this.deviceInfo = new DeviceInfo(context);
    }

    @Override
    public final void putValue(Object value, String key) {
        Object obj;
        if (value == null) {
            obj = "";
        } else {
            obj = value;
        }
        super.putValue(obj, key);
    }

    public final void collectDeviceInfo() {
        Object imei = this.deviceInfo.getImei();
        putValue(imei, "imei");
        String wifiMac = LoadMoreAdapter.getWifiMacAddress(this.deviceInfo.context);
        // Android returns this fixed placeholder when the real Wi-Fi MAC is hidden, so it is
        // treated as absent and ends up stored as "".
        if ("02:00:00:00:00:00".equals(wifiMac)) {
            wifiMac = null;
        }
        putValue(wifiMac, "wifi_mac");

        String androidId = null;
        try {
            androidId = Settings.Secure.getString(this.deviceInfo.context.getContentResolver(), "android_id");
        } catch (Exception e) {
        }
        putValue(androidId, "android_id");

        String macAddress = null;
        try {
            Context context = this.deviceInfo.context;
            // A result of 0 is PackageManager.PERMISSION_GRANTED. Without the BLUETOOTH permission
            // or a Context, no lookup happens and the stored value is "".
            if (context != null && ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH") == 0) {
                if (Build.VERSION.SDK_INT < 23) {
                    macAddress = BluetoothAdapter.getDefaultAdapter().getAddress();
                } else {
                    // read the address through the adapter's hidden service
                    BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                    // The private mService field is read reflectively and its getAddress is
                    // invoked. A missing field or method, a null adapter or a refused call all
                    // land in the catch, which resets the value to null.
                    Field serviceField = defaultAdapter.getClass().getDeclaredField("mService");
                    serviceField.setAccessible(true);
                    Object service = serviceField.get(defaultAdapter);
                    if (service != null) {
                        Object address = service.getClass().getMethod("getAddress").invoke(service);
                        if (address instanceof String) {
                            macAddress = (String) address;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // The reset covers a failure that comes after the address was partly obtained, so only
            // a completed lookup is kept.
            macAddress = null;
        }
        putValue(macAddress, "bluetooth_mac");

        String baseVersion = null;
        try {
            // SystemProperties is reached by reflection. "no message" is the default that get
            // returns when the baseband property is unset, so that text can be stored as the
            // value.
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Object instance = systemProperties.newInstance();
            baseVersion = (String) systemProperties.getMethod("get", String.class, String.class)
                    .invoke(instance, "gsm.version.baseband", "no message");
        } catch (Exception e) {
        }
        putValue(baseVersion, "base_brand_version");

        // Build fields are static strings read directly. A null one is stored as "" by putValue.
        Object board = Build.BOARD;
        putValue(board, "board");
        Object bootloader = Build.BOOTLOADER;
        putValue(bootloader, "boot_loader");
        Object brand = Build.BRAND;
        putValue(brand, "brand");
        Object cpuAbi = Build.CPU_ABI;
        putValue(cpuAbi, "cpu_abi");
        Object cpuAbi2 = Build.CPU_ABI2;
        putValue(cpuAbi2, "cpu_abi_2");
        Object display = Build.DISPLAY;
        putValue(display, "display");
        Object fingerPrint = Build.FINGERPRINT;
        putValue(fingerPrint, "finger_print");
        Object hardWare = Build.HARDWARE;
        putValue(hardWare, "hardware");
        Object host = Build.HOST;
        putValue(host, "host");
        Object id = Build.ID;
        putValue(id, "id");
        Object manufacturer = Build.MANUFACTURER;
        putValue(manufacturer, "manufacturer");
        Object model = Build.MODEL;
        putValue(model, "device_model");
        Object product = Build.PRODUCT;
        putValue(product, "product");

        // The string is formed as width*height in pixels, for example "1080*2340". Any failure,
        // such as a missing window service, leaves null.
        String resolution = null;
        try {
            Point point = new Point();
            ((WindowManager) this.deviceInfo.context.getSystemService("window")).getDefaultDisplay().getSize(point);
            resolution = point.x + "*" + point.y;
        } catch (Exception e) {
        }
        putValue(resolution, "resolution");

        // Density keeps 0.0 if the metrics lookup fails, so 0.0 means unknown and not a real
        // density.
        float density = 0.0F;
        try {
            WindowManager windowManager = (WindowManager) this.deviceInfo.context.getSystemService("window");
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            density = metrics.density;
        } catch (Exception e) {
        }
        putValue(density, "screen_density");

        Object incremental = Build.VERSION.INCREMENTAL;
        putValue(incremental, "incremental");

        // This call has no try/catch around it. hasCellular is true for every SIM state except
        // UNKNOWN and ABSENT, so READY and PIN_REQUIRED both count as true.
        int simState = ((TelephonyManager) this.deviceInfo.context.getSystemService("phone")).getSimState();
        boolean hasCellular = simState != TelephonyManager.SIM_STATE_UNKNOWN
                && simState != TelephonyManager.SIM_STATE_ABSENT;
        putValue(hasCellular, "has_cellular");
        // Each feature result is passed on as returned. The stored key names differ from the
        // feature strings, for example usb.host is stored as has_OTG.
        Object hasWifi = this.deviceInfo.hasFeature("android.hardware.wifi");
        putValue(hasWifi, "has_wifi_feature");
        Object hasWifiDirect = this.deviceInfo.hasFeature("android.hardware.wifi.direct");
        putValue(hasWifiDirect, "has_wifi_direct_feature");
        Object hasGPS = this.deviceInfo.hasFeature("android.hardware.location.gps");
        putValue(hasGPS, "has_gps_feature");
        Object hasTelephony = this.deviceInfo.hasFeature("android.hardware.telephony");
        putValue(hasTelephony, "has_telephony_feature");
        Object hasNfc = this.deviceInfo.hasFeature("android.hardware.nfc");
        putValue(hasNfc, "has_nfc_feature");
        Object hasNfcHce = this.deviceInfo.hasFeature("android.hardware.nfc.hce");
        putValue(hasNfcHce, "has_nfc_host_feature");
        Object hasBluetooth = this.deviceInfo.hasFeature("android.hardware.bluetooth");
        putValue(hasBluetooth, "has_bluetooth_feature");
        Object hasBluetoothLe = this.deviceInfo.hasFeature("android.hardware.bluetooth_le");
        putValue(hasBluetoothLe, "has_bluetooth_LE_feature");
        Object hasUsbHost = this.deviceInfo.hasFeature("android.hardware.usb.host");
        putValue(hasUsbHost, "has_OTG");
        Object hasUsbAccessory = this.deviceInfo.hasFeature("android.hardware.usb.accessory");
        putValue(hasUsbAccessory, "has_AOA");

        // From API 26 the serial comes from Build.getSerial only when READ_PHONE_STATE is granted,
        // and otherwise it is "". On older versions the Build.SERIAL field is used. A
        // SecurityException leaves null.
        String serial = null;
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                Context context = this.deviceInfo.context;
                serial = context != null
                        && ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == 0
                        ? Build.getSerial() : "";
            } else {
                serial = Build.SERIAL;
            }
        } catch (Exception e) {
        }
        putValue(serial, "serial");

        Object radioVersion = Build.getRadioVersion();
        putValue(radioVersion, "radio_version");

        String chargePlugType = null;
        try {
            IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
            // Registering a null receiver for the sticky BATTERY_CHANGED broadcast returns the
            // last battery Intent without registering anything. If that Intent is null, the catch
            // leaves chargePlugType null.
            Intent batteryIntent = this.deviceInfo.context.registerReceiver(null, filter);
            int status = batteryIntent.getIntExtra("status", -1);
            // Status 2 is BATTERY_STATUS_CHARGING and 5 is BATTERY_STATUS_FULL. Plug type takes
            // precedence. For example, plugged=1 gives PLUGGED_AC whatever the status, and
            // plugged=-1 with status 5 gives UNKNOWN_CHARGING.
            boolean charging = status == 2 || status == 5;
            int plugged = batteryIntent.getIntExtra("plugged", -1);
            if (plugged == 2) {
                chargePlugType = "PLUGGED_USB";
            } else if (plugged == 1) {
                chargePlugType = "PLUGGED_AC";
            } else if (charging) {
                chargePlugType = "UNKNOWN_CHARGING";
            } else {
                chargePlugType = "NOT_CHARGING";
            }
        } catch (Exception e) {
        }
        putValue(chargePlugType, "battery_charge_plug");

        int battery = -1;
        try {
            // Capacity is the charge level as a percentage. It stays -1 when the service or
            // property call throws.
            battery = ((BatteryManager) this.deviceInfo.context.getSystemService("batterymanager"))
                    .getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        } catch (Exception e) {
        }
        putValue(battery, "battery_level");
    }

    public final void collectNetworkInfo() {
        // The WifiManager is taken from the application Context. The IP is only read when
        // ACCESS_WIFI_STATE is granted, and otherwise eth_ip is stored as "".
        WifiManager wifiManager = (WifiManager) this.deviceInfo.context.getApplicationContext().getSystemService("wifi");
        String ethIp = null;
        if (wifiManager != null) {
            Context context = this.deviceInfo.context;
            if (context != null && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_WIFI_STATE") == 0) {
                int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
                ethIp = (ipAddress & 0xff) + "." + (ipAddress >> 8 & 0xff) + "." + (ipAddress >> 16 & 0xff) + "."
                        + (ipAddress >> 24 & 0xff);
            }
        }
        putValue(ethIp, "eth_ip");

        String trueIpv4 = null;
        try {
            // The interface scan runs only when the network type is anything other than "WIFI". On
            // Wi-Fi, true_ip is stored as "".
            if (!"WIFI".equals(LoadMoreAdapter.getNetworkType(this.deviceInfo.context))) {
                Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                // The label lets the break at the first match leave both loops. The result is the
                // first non-loopback IPv4 address in interface enumeration order, and IPv6
                // addresses are skipped.
                search:
                while (networkInterfaces.hasMoreElements()) {
                    Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                    while (inetAddresses.hasMoreElements()) {
                        InetAddress address = inetAddresses.nextElement();
                        if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                            trueIpv4 = address.getHostAddress();
                            break search;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        putValue(trueIpv4, "true_ip");
    }

    public final void collectOsInfo() {
        // The short English name depends on whether daylight time is in effect now, so the same
        // zone can give different names in summer and winter.
        Object timeZone = TimeZone.getDefault().getDisplayName(TimeZone.getDefault().inDaylightTime(new Date()), TimeZone.SHORT, Locale.ENGLISH);
        putValue(timeZone, "os_time_zone");
        putValue("Android", "os_type");
        Object version = Build.VERSION.RELEASE;
        putValue(version, "os_version");
        Object versionInt = Build.VERSION.SDK_INT;
        putValue(versionInt, "os_version_int");
        Object internetType = LoadMoreAdapter.getNetworkType(this.deviceInfo.context);
        putValue(internetType, "os_internet_type");
        // elapsedRealtime counts milliseconds since boot including deep sleep. uptimeMillis
        // excludes deep sleep, so the second value is never larger than the first.
        Object bootTimes = SystemClock.elapsedRealtime();
        putValue(bootTimes, "os_boot_times");
        Object upTimes = SystemClock.uptimeMillis();
        putValue(upTimes, "os_up_times");

        String userAgent;
        try {
            userAgent = WebSettings.getDefaultUserAgent(this.deviceInfo.context);
        } catch (Exception e) {
            // When WebSettings throws, the JVM http.agent property is used instead.
            userAgent = System.getProperty("http.agent");
        }
        int length = userAgent.length();
        StringBuilder sb = new StringBuilder();

        // escape characters outside the printable ASCII range
        for (int i = 0; i < length; ++i) {
            char c = userAgent.charAt(i);
            if (c > 31 && c < '\u007f') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }

        putValue(sb.toString(), "os_user_agent");
        Object device = Build.DEVICE;
        putValue(device, "os_build_device");
        Object tags = Build.TAGS;
        putValue(tags, "os_build_tags");
        // Build.TIME is the build timestamp in milliseconds since the epoch.
        Object time = Build.TIME;
        putValue(time, "os_build_time");
        Object type = Build.TYPE;
        putValue(type, "os_build_type");
        // && binds tighter than ||, so the result is true when either location holds an su file
        // that DeviceInfo.isExecutable accepts.
        boolean isRoot = new File("/system/bin/su").exists() && DeviceInfo.isExecutable("/system/bin/su")
                || new File("/system/xbin/su").exists() && DeviceInfo.isExecutable("/system/xbin/su");
        putValue(isRoot, "os_is_root");
        Object user = Build.USER;
        putValue(user, "os_build_user");
        Object codeName = Build.VERSION.CODENAME;
        putValue(codeName, "os_code_name");

        boolean isOpenGps = false;
        try {
            // Any failure, including a missing location service, leaves false, so false covers
            // both a disabled GPS and an unknown state.
            isOpenGps = ((LocationManager) this.deviceInfo.context.getSystemService("location")).isProviderEnabled("gps");
        } catch (Exception e) {
        }
        putValue(isOpenGps, "os_is_open_gps");
        Object gatherDate = System.currentTimeMillis();
        putValue(gatherDate, "os_info_gather_date");

        ContentResolver contentResolver = this.deviceInfo.context.getContentResolver();
        int screenBrightness = 0;
        try {
            // Brightness stays 0 when the setting cannot be read, so 0 does not always mean the
            // lowest brightness.
            screenBrightness = Settings.System.getInt(contentResolver, "screen_brightness");
        } catch (Exception e) {
        }
        putValue(screenBrightness, "os_screen_brightness");

        ContentResolver modeResolver = this.deviceInfo.context.getContentResolver();
        int screenBrightMode = 0;
        try {
            screenBrightMode = Settings.System.getInt(modeResolver, "screen_brightness_mode");
        } catch (Exception e) {
        }
        // Mode 1 is SCREEN_BRIGHTNESS_MODE_AUTOMATIC. Every other value, including the default 0
        // after a failed read, is reported as "Manual".
        Object manualMode = screenBrightMode == 1 ? "Automatic" : "Manual";
        putValue(manualMode, "os_screen_manual_mode");

        boolean hasVpnConnection = false;
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            if (interfaces != null) {
                // The search stops at the first interface named tun0 or ppp0. Other interface
                // names, even for a VPN, are not matched.
                for (NetworkInterface networkInterface : interfaces) {
                    String name = networkInterface.getName();
                    if (name.equals("tun0") || name.equals("ppp0")) {
                        hasVpnConnection = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }
        putValue(hasVpnConnection, "os_is_connect_vpn");

        boolean isOn;
        try {
            // Developer mode is judged only by the adb_enabled setting, which defaults to 0 when
            // unset. Any positive value counts as on.
            isOn = Settings.Secure.getInt(this.deviceInfo.context.getContentResolver(), "adb_enabled", 0) > 0;
        } catch (Exception e) {
            isOn = false;
        }
        putValue(isOn, "os_is_developer_mode_opened");
    }

    public final void collectMemoryInfo() {
        // Disk totals are in bytes for the data partition. The RAM figures below are divided by
        // 1024, so they are in KiB.
        long diskSpace = Environment.getDataDirectory().getTotalSpace();
        putValue(Long.valueOf(diskSpace), "disk_total_space");
        long freeDiskSpace = Environment.getDataDirectory().getFreeSpace();
        putValue(Long.valueOf(freeDiskSpace), "disk_free_space");
        // The same getTotalRam result is written under both ram_total_space and memory_total_size.
        putValue(this.deviceInfo.getTotalRam(), "ram_total_space");

        long ramSpace = -1L;
        try {
            ActivityManager activityManager = (ActivityManager) this.deviceInfo.context.getSystemService("activity");
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(info);
            // availMem is in bytes. For example, 3221225472 bytes of free memory gives 3145728
            // KiB. The value stays -1 on failure.
            ramSpace = info.availMem / 1024L;
        } catch (Exception e) {
        }
        putValue(Long.valueOf(ramSpace), "ram_free_space");
        // memory_free_size repeats the ram_free_space lookup with a fresh MemoryInfo, so the two
        // readings are taken at slightly different moments.
        putValue(this.deviceInfo.getTotalRam(), "memory_total_size");

        long memoryFree = -1L;
        try {
            ActivityManager activityManager = (ActivityManager) this.deviceInfo.context.getSystemService("activity");
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(info);
            memoryFree = info.availMem / 1024L;
        } catch (Exception e) {
        }
        putValue(Long.valueOf(memoryFree), "memory_free_size");

        // maxMemory is the heap limit of this process, not device memory. It is also converted to
        // KiB.
        long heapSize = Runtime.getRuntime().maxMemory() / 1024L;
        putValue(Long.valueOf(heapSize), "heap_size");

        boolean lowMemory = false;
        try {
            ActivityManager activityManager = (ActivityManager) this.deviceInfo.context.getSystemService("activity");
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(info);
            lowMemory = info.lowMemory;
        } catch (Exception e) {
        }
        putValue(lowMemory, "is_low_memory");

        long threshold = 0L;
        try {
            ActivityManager activityManager = (ActivityManager) this.deviceInfo.context.getSystemService("activity");
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(info);
            // The threshold is the level of available memory at which the system treats memory as
            // low. It is in KiB here, and 0 if the lookup fails.
            threshold = info.threshold / 1024L;
        } catch (Exception e) {
        }
        putValue(Long.valueOf(threshold), "low_memory_threshold");
    }

    public final void collectCpuInfo() {
        String cpuArchitecture = null;
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            String line;
            while ((line = reader.readLine()) != null) {
                // The match is case-sensitive, so lowercase "processor : 0" lines are skipped. A
                // line such as "Processor\t: AArch64 Processor rev 4" gives "AArch64 Processor rev
                // 4". A matching line without a colon throws and leaves null.
                if (line.contains("Processor")) {
                    cpuArchitecture = line.split(":")[1].trim();
                    break;
                }
            }
            reader.close();
        } catch (Exception e) {
        }
        putValue(cpuArchitecture, "cpu_architecture");

        String cpuHardware = null;
        try {
            // The file is reopened so that this scan starts again from the first line, independent
            // of the Processor scan above.
            BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.contains("Hardware")) {
                    cpuHardware = line.split(":")[1].trim();
                    break;
                }
            }
            reader.close();
        } catch (Exception e) {
        }
        putValue(cpuHardware, "cpu_hardware");

        StringBuilder speedBuilder = new StringBuilder();
        String cpuSpeed = null;
        try {
            String[] command = {"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/scaling_setspeed"};
            // The cpufreq file is read by running cat. Its output is read in 24-byte chunks into
            // the builder and trimmed. Any failure to start the process or read from it leaves
            // null.
            InputStream inputStream = new ProcessBuilder(command).start().getInputStream();
            byte[] buffer = new byte[24];
            while (inputStream.read(buffer) != -1) {
                speedBuilder.append(new String(buffer));
            }
            inputStream.close();
            cpuSpeed = speedBuilder.toString().trim();
        } catch (Exception e) {
        }
        putValue(cpuSpeed, "cpu_speed");

        StringBuilder maxFreqBuilder = new StringBuilder();
        String maxFreq = null;
        try {
            String[] command = {"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"};
            InputStream inputStream = new ProcessBuilder(command).start().getInputStream();
            byte[] buffer = new byte[24];
            while (inputStream.read(buffer) != -1) {
                maxFreqBuilder.append(new String(buffer));
            }
            inputStream.close();
            maxFreq = maxFreqBuilder.toString().trim();
        } catch (Exception e) {
        }
        putValue(maxFreq, "cpu_max_freq");

        // The core count comes from DeviceInfo and is stored as returned.
        putValue(DeviceInfo.getCpuCoreNumber(), "cpu_core_number");

        StringBuilder minFreqBuilder = new StringBuilder();
        String minFreq = null;
        try {
            String[] command = {"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq"};
            InputStream inputStream = new ProcessBuilder(command).start().getInputStream();
            byte[] buffer = new byte[24];
            while (inputStream.read(buffer) != -1) {
                minFreqBuilder.append(new String(buffer));
            }
            inputStream.close();
            minFreq = minFreqBuilder.toString().trim();
        } catch (Exception e) {
        }
        putValue(minFreq, "cpu_min_freq");

        String curFreq = null;
        try {
            // Only the first line of scaling_cur_freq is kept. If the file is empty, readLine
            // returns null and the trim throws, which leaves null.
            BufferedReader reader = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq"));
            curFreq = reader.readLine().trim();
            reader.close();
        } catch (Exception e) {
        }
        putValue(curFreq, "cpu_cur_freq");

        String cpuSerial = null;
        try {
            Process process = Runtime.getRuntime().exec("cat /proc/cpuinfo");
            LineNumberReader lineReader = new LineNumberReader(new InputStreamReader(process.getInputStream()));
            // At most 99 lines are read before giving up. The serial is the text after the first
            // colon. A matching line with no colon gives indexOf -1 + 1 = 0, so the whole trimmed
            // line is stored.
            for (int i = 1; i < 100; i++) {
                String line = lineReader.readLine();
                if (line == null) {
                    break;
                }
                if (line.contains("Serial")) {
                    cpuSerial = line.substring(line.indexOf(":") + 1).trim();
                    break;
                }
            }
            lineReader.close();
            process.destroy();
        } catch (Exception e) {
        }
        putValue(cpuSerial, "cpu_serial");

        // These keys repeat the ABI values from collectDeviceInfo, but the second one is written
        // as cpu_abi2 here and as cpu_abi_2 there.
        putValue(Build.CPU_ABI, "cpu_abi");
        putValue(Build.CPU_ABI2, "cpu_abi2");
    }

    public final void collectAppInfo() {
        boolean isDebugMode;
        try {
            PackageManager packageManager = this.deviceInfo.context.getPackageManager();
            // 2 is ApplicationInfo.FLAG_DEBUGGABLE
            isDebugMode = (packageManager.getApplicationInfo(this.deviceInfo.context.getPackageName(), 0).flags & 2) != 0;
        } catch (Exception e) {
            isDebugMode = false;
        }
        putValue(isDebugMode, "app_is_debug_mode");

        String appName = null;
        try {
            int labelRes = this.deviceInfo.context.getPackageManager()
                    .getPackageInfo(this.deviceInfo.context.getPackageName(), 0).applicationInfo.labelRes;
            // labelRes is a string resource id. When the label is not a resource (id 0), getString
            // throws and the name stays null.
            appName = this.deviceInfo.context.getResources().getString(labelRes);
        } catch (Exception e) {
        }
        putValue(appName, "app_name");

        int versionCode = -1;
        try {
            // versionCode stays -1 if the package lookup fails.
            versionCode = this.deviceInfo.context.getPackageManager()
                    .getPackageInfo(this.deviceInfo.context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
        }
        putValue(versionCode, "app_version_code");

        String versionName = null;
        try {
            versionName = this.deviceInfo.context.getPackageManager()
                    .getPackageInfo(this.deviceInfo.context.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        putValue(versionName, "app_version_name");

        String packageName = null;
        try {
            packageName = this.deviceInfo.context.getPackageManager()
                    .getPackageInfo(this.deviceInfo.context.getPackageName(), 0).packageName;
        } catch (Exception e) {
        }
        putValue(packageName, "app_package_name");

        String signatures = null;
        try {
            // Only the first signature is kept, as the hex text of toCharsString. A package with
            // no signatures throws on index 0 and leaves null.
            signatures = this.deviceInfo.context.getPackageManager()
                    .getPackageInfo(this.deviceInfo.context.getPackageName(), PackageManager.GET_SIGNATURES)
                    .signatures[0].toCharsString();
        } catch (Exception e) {
        }
        putValue(signatures, "app_signatures");

        JSONArray permissionName = new JSONArray();
        try {
            int checkTargetPermission;
            JSONObject checkOut;
            PackageManager localPackageManager = this.deviceInfo.context.getPackageManager();
            String info2 = null;
            try {
                // If this lookup fails, info2 stays null and the getPackageInfo call below throws
                // into the outer catch, so the array stays empty.
                info2 = this.deviceInfo.context.getPackageManager()
                        .getPackageInfo(this.deviceInfo.context.getPackageName(), 0).packageName;
            } catch (Exception e) {
            }
            String[] pers = localPackageManager.getPackageInfo(info2, PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (pers != null) {
                int n = pers.length;
                // Each requested permission becomes one object, for example
                // {"name":"android.permission.CAMERA","granted":true}. Granted status is checked
                // against this app's Context at the time of the call.
                for (int i = 0; i < n; i += 1) {

                    final String perCol = pers[i];
                    checkTargetPermission = ContextCompat.checkSelfPermission(this.deviceInfo.context, perCol);
                    checkOut = new JSONObject();
                    checkOut.put("name", perCol);
                    checkOut.put("granted", checkTargetPermission == PackageManager.PERMISSION_GRANTED);
                    permissionName.put(checkOut);
                }
            }
        } catch (Exception e) {
            // An exception partway through the loop leaves the objects added so far. The array,
            // empty or partial, is still written below.
            e.getMessage();
        }
        putValue(permissionName, "app_requested_permissions");
    }

}
