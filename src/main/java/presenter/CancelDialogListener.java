package presenter;

import android.app.Activity;

import app.network.TwoOptionCallback;

/**
 * The leave-the-flow question of the OTP channel screen: cancel closes the screen with
 * RESULT_CANCELED (0); confirm leaves it open.
 */
public final class CancelDialogListener implements TwoOptionCallback {
    public final Activity activity;

    public CancelDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegative() {
        activity.setResult(0);
        activity.finish();
    }

    @Override
    public void onPositive() {
    }
}
