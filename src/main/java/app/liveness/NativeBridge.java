// Stand-in for the liveness SDK's native binding (its detection engine and license check run in a
// native library that is not part of this project). It holds none of the library's values: the
// bridge check O0OOOoOooo() fails, so every caller takes its own fallback, and the engine reports
// itself not ready. What the Java side hands in (auth mode, result code and message, success) is
// kept here and read back, so a session's outcome still reaches its listeners.
package app.liveness;

import android.content.Context;

public class NativeBridge {

    private static String authMode = "";
    private static String resultCode = "";
    private static String resultMessage = "";
    private static String eventType = "";
    private static boolean success;

    protected NativeBridge() {
    }

    /** Whether the native library answers: never, here. */
    public static boolean O0OOOoOooo() {
        return false;
    }

    /** Whether the detection engine is set up: never, here. */
    public static boolean isNativeReady() {
        return false;
    }

    /** Stores the auth mode ("staticKey" or "license"). */
    public static void O0OO0oOo0o(String mode) {
        authMode = mode == null ? "" : mode;
    }

    /** Native set-up with the app and device details; there is no engine to set up. */
    public static void OoOo0OoO(String appId, String secret, String sdkVersion, String deviceId, int cpuCount,
            long totalMem, int sdkInt, String packageName, Context context) {
    }

    /** Native set-up with the market alias; there is no engine to set up. */
    public static void oOoOoOo00(String marketAlias, String buildType, boolean singapore) {
    }

    /** The engine's detection timeout: none (0, so callers use their default). */
    public static int OOooooO() {
        return 0;
    }

    /** License check: no engine can accept a license, so there is no result. */
    public static String O0OO0oOo0(String license) {
        return null;
    }

    public static String O0OO0oOo0o0o000(String key) {
        return null;
    }

    public static boolean OoOOOoO0O(String feature) {
        return false;
    }

    public static boolean OoOOOoo() {
        return false;
    }

    public static String oOoOoOo00o0() {
        return "";
    }

    public static int OOoooOO0000() {
        return 0;
    }

    public static boolean OOoooOO000() {
        return false;
    }

    public static float[] OOooooO0() {
        return null;
    }

    public static String OoOOOoO00() {
        return "";
    }

    public static boolean Oo0O00O0000oo() {
        return false;
    }

    public static String O0OO0oOo(String requestId, String deviceInfo, String deviceId) {
        return "";
    }

    /** The auth token of the session: none. */
    public static String O00000oo() {
        return "";
    }

    public static boolean OOoooOO() {
        return false;
    }

    public static int OOo0ooOO0000ooo0() {
        return 0;
    }

    public static String O0ooooo00o00ooOO0o00() {
        return "";
    }

    /** Loads the detection model: no engine, so no session (0). */
    public static long Oo0Oo(Object assets) {
        return 0L;
    }

    public static int q1() {
        return 0;
    }

    public static int q2() {
        return 0;
    }

    public static int t() {
        return 0;
    }

    public static int OoOOOoO() {
        return 0;
    }

    public static boolean OOOooOo0() {
        return false;
    }

    public static String OoOoOooo(long time) {
        return "";
    }

    public static int OoOOOo() {
        return 0;
    }

    public static String O0oO() {
        return "error";
    }

    public static String OOooO() {
        return "";
    }

    public static void O0oooo0oo000o(String key, long time, String value) {
    }

    /** The reason a session ended: the last result code handed in. */
    public static String O0ooooo00o00ooO() {
        return resultCode;
    }

    public static String O0ooooo00o00ooOO0() {
        return resultMessage;
    }

    public static void O0ooooo00o00ooOO(String type) {
        eventType = type == null ? "" : type;
    }

    public static String O0ooGE() {
        return authMode;
    }

    /** The SDK version LivenessSdk reports. */
    public static String O00000() {
        return "3.5.0";
    }

    public static String O0ooooo00o00oo() {
        return eventType;
    }

    public static boolean O0ooooo00o00ooo() {
        return false;
    }

    public static void reportDvTokenResult(String token, int resultCode, long time) {
    }

    public static boolean hasTrackingImages() {
        return false;
    }

    public static String getTrackingImagesPath() {
        return null;
    }

    public static boolean hasVideo() {
        return false;
    }

    public static boolean isSuccess() {
        return success;
    }

    public static void markSuccess() {
        success = true;
    }

    public static String getFailureCode() {
        return resultCode;
    }

    public static String getFailureMessage() {
        return resultMessage;
    }

    public static void setResultCode(String code) {
        resultCode = code == null ? "" : code;
        success = false;
    }

    public static void setResultMessage(String message) {
        resultMessage = message == null ? "" : message;
    }

    /** Encryption is the native library's: nothing is encrypted, so there is no body to send. */
    public static byte[] encryptBytes(byte[] bytes, String resultCode, String key) {
        return null;
    }

    public static byte[] encryptRequest(String language, String json, String key, byte[] iv) {
        return null;
    }

    public static String getFileSuffix() {
        return ".cache";
    }

    public static String decodeToString(String text) {
        return null;
    }

    public static String getBestImagePath() {
        return null;
    }

    public static boolean isTestAccount() {
        return false;
    }

    public static boolean isStopped() {
        return false;
    }

    public static boolean isAborted() {
        return false;
    }

    public static boolean isOfflineMode() {
        return false;
    }

    public static int getWaitTimeout() {
        return 0;
    }

    public static boolean isBestImageReady() {
        return false;
    }

    public static void recordUploadResult(String response, long time) {
    }

    public static String getOrderId() {
        return "";
    }

    public static String getPayToken() {
        return "";
    }
}
