/*
 * Reports an outcome to the view's liveness callback, first showing a long toast warning when the
 * native layer says the account is a test account.
 */
package app.liveness;

import android.widget.Toast;

public final class TestAccountToastTask implements Runnable {
    public final LivenessDetectionView view;
    public final boolean isSuccess;
    public final String code;
    public final String message;

    public TestAccountToastTask(LivenessDetectionView view, String code, String message, boolean isSuccess) {
        this.view = view;
        this.isSuccess = isSuccess;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        int ignored = SdkUtils.DEFAULT_VALUE;
        boolean isTest = false;
        // The test-account check is made only when the native layer is ready; otherwise no toast
        // appears.
        if (NativeBridge.isNativeReady()) {
            isTest = NativeBridge.isTestAccount();
        }

        if (isTest) {
            Toast.makeText(
                    this.view.getContext(),
                    "This is a test account for development and debugging only!",
                    Toast.LENGTH_LONG
            ).show();
        }

        // The callback runs whether or not the toast was shown.
        this.view.livenessCallback.notifyError(this.code, this.message, this.isSuccess);
    }
}
