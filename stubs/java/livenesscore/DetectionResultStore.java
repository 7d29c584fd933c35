// Stand-in for the liveness SDK's result store, under the name its screen uses: the failure message goes
// where the app reads the SDK's last result (app.liveness.LivenessSdkResult).
package livenesscore;

import app.liveness.LivenessSdkResult;

public final class DetectionResultStore {
    private DetectionResultStore() {
    }

    public static void setErrorMessage(String message) {
        LivenessSdkResult.errorMsg = message;
    }
}
