// Stand-in for the liveness SDK's telemetry native binding. It keeps no keys and encodes nothing:
// key and salt are empty, and a batch has no request body (null), so nothing is uploaded.
package aai.telemetry;

public class AAITelemetryJNI {
    /** Starts a telemetry session; nothing to do here. */
    public static void O0ooE(String sessionId) {
    }

    /** The session key: empty. */
    public static byte[] O0() {
        return new byte[0];
    }

    /** The session salt: empty. */
    public static byte[] O0o() {
        return new byte[0];
    }

    /** The encoded request body of the given files: none. */
    public static byte[] O0OO0oOo0o0o(byte[][] files) {
        return null;
    }

    /** Sets up the telemetry with the app and device details; nothing to do here. */
    public static void ooooooooo(String appId, String platform, String productId, String packageId,
            String activationId, String userId, String deviceId, int deviceType, long totalMemory,
            int sdkInt, int initFlags, String appVersion, String channel, String environment) {
    }
}
