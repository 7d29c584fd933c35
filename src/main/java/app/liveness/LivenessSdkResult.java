package app.liveness;

/**
 * The outcome of the last liveness check of the vendor liveness SDK, which that SDK's screen
 * records here before it returns: success, the liveness id to verify on the server, the
 * transaction and event ids for analytics, or the error code and message. Until a check has
 * recorded one, there is no success and no id.
 */
public final class LivenessSdkResult {
    public static volatile boolean success;
    public static volatile String livenessId;
    public static volatile String transactionId;
    public static volatile String eventId;
    public static volatile String errorCode;
    public static volatile String errorMsg;

    private LivenessSdkResult() {
    }

    public static boolean isSuccess() {
        return success;
    }

    public static String getLivenessId() {
        return livenessId;
    }

    public static String getTransactionId() {
        return transactionId;
    }

    public static String getEventId() {
        return eventId;
    }

    public static String getErrorCode() {
        return errorCode;
    }

    public static String getErrorMsg() {
        return errorMsg;
    }
}
