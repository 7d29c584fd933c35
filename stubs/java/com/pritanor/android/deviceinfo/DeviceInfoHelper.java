// Stand-in for the push SDK's device, app and country info (vendor SDK not served by Maven Central), read from the
// Android framework.
package com.pritanor.android.deviceinfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads device, app and country values from the Android framework each time getInstance is called,
 * since no helper is cached; advertiser ID, latitude and longitude are always empty strings here,
 * and the SDK version is a fixed text.
 */
public final class DeviceInfoHelper {
    private final DeviceInfo deviceInfo;
    private final AppInfo appInfo;
    private final CountryInfo countryInfo;

    private DeviceInfoHelper(Context context) {
        deviceInfo = new DeviceInfo(context);
        appInfo = new AppInfo(context);
        countryInfo = new CountryInfo();
    }

    public static DeviceInfoHelper getInstance(WeakReference<Context> context) {
        return new DeviceInfoHelper(context.get());
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public CountryInfo getCountryInfo() {
        return countryInfo;
    }

    public static final class DeviceInfo {
        private final String osName = "Android";
        private final String osVersion = Build.VERSION.RELEASE;
        private final String deviceMake = Build.MANUFACTURER;
        private final String deviceModel = Build.MODEL;
        private final String advertiserId = "";
        private final String deviceWidth;
        private final String deviceHeight;
        private final String deviceLocale = Locale.getDefault().toString();
        private final String timeZone = TimeZone.getDefault().getID();
        private final String latitude = "";
        private final String longitude = "";
        private final String screenOrientation;

        DeviceInfo(Context context) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            deviceWidth = String.valueOf(metrics.widthPixels);
            deviceHeight = String.valueOf(metrics.heightPixels);
            screenOrientation = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait";
        }

        public String getOsName() { return osName; }
        public String getOsVersion() { return osVersion; }
        public String getDeviceMake() { return deviceMake; }
        public String getDeviceModel() { return deviceModel; }
        public String getAdvertiserId() { return advertiserId; }
        public String getDeviceWidth() { return deviceWidth; }
        public String getDeviceHeight() { return deviceHeight; }
        public String getDeviceLocale() { return deviceLocale; }
        public String getTimeZone() { return timeZone; }
        public String getLatitude() { return latitude; }
        public String getLongitude() { return longitude; }
        public String getScreenOrientation() { return screenOrientation; }
    }

    public static final class AppInfo {
        private String appVersion = "";
        private String appBuild = "";
        private final String appBundleId;
        private final String sdkVersion = "stand-in";

        AppInfo(Context context) {
            appBundleId = context.getPackageName();
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(appBundleId, 0);
                // String.valueOf makes a null versionName the text "null", not an empty string.
                appVersion = String.valueOf(info.versionName);
                appBuild = String.valueOf(info.getLongVersionCode());
            } catch (Exception ignored) {
                // unknown package: the version fields stay empty
            }
        }

        public String getAppVersion() { return appVersion; }
        public String getAppBuild() { return appBuild; }
        public String getAppBundleId() { return appBundleId; }
        public String getSdkVersion() { return sdkVersion; }
    }

    public static final class CountryInfo {
        private final String countryCode = Locale.getDefault().getCountry();

        public String getCountryCode() { return countryCode; }
    }
}
