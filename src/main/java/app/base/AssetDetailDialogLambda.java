package app.base;

/**
 * The set-up values of the liveness SDK's telemetry that {@link TelemetryCore#initialize} reads:
 * the eight ids it requires, the platform type (0 counts as 1), the user id and the native init
 * flags.
 */
public class AssetDetailDialogLambda {
    public String appId;
    public String productId;
    public String deviceId;
    public String activationId;
    public String sessionId;
    public String appVersion;
    public String channel;
    public String environment;
    public int platformType;
    public String userId;
    public int initFlags;
}
