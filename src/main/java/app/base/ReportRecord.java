package app.base;

/**
 * The liveness engine's telemetry record for one detection: the names of its crash, event and log
 * stores, the device, session and user, the SDK version and platform. It is handed to
 * {@link TelemetryCore#initialize}, which starts a telemetry session only when the set-up values
 * of {@link AssetDetailDialogLambda} are all given.
 */
public class ReportRecord extends AssetDetailDialogLambda {
    public String shenceFileName;
    public String crashFileName;
    public String logFileName;
    public String eventType;
    public String version;
    public int platform;
    public boolean debugEnabled;
}
