/*
 * Two-option dialog handler for GAuthActivity in which only the negative choice acts: it sets
 * result code 0 (Activity.RESULT_CANCELED) and finishes, while the positive choice leaves the
 * screen open.
 */
package id.co.alrozo.ui.shared.twoFactor.gauth;

import app.network.TwoOptionCallback;

public final class GAuthCloseCallback implements TwoOptionCallback {
    public final GAuthActivity activity;

    public GAuthCloseCallback(GAuthActivity gAuthActivity) {
        this.activity = gAuthActivity;
    }

    @Override // app.network.TwoOptionCallback
    public final void onNegative() {
        this.activity.setResult(0);
        this.activity.finish();
    }

    @Override // app.network.TwoOptionCallback
    public final void onPositive() {
    }
}
