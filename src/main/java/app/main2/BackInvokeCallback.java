package app.main2;

import android.window.OnBackInvokedCallback;

/**
 * Sends the platform back gesture to the owning activity's finishActivity(), as backCallback does.
 */
public final class BackInvokeCallback implements OnBackInvokedCallback {
    public final BaseActivity2 owner;

    @Override
    public final void onBackInvoked() {
        BaseActivity2 activity = this.owner;
        activity.finishActivity();
    }

    public BackInvokeCallback(BaseActivity2 owner) {
        this.owner = owner;
    }
}
