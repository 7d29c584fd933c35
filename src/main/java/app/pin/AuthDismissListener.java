/*
 * On dialog dismissal, type 0 sends ForgotPINActivity home through its companion's routeHome, and
 * any other type finishes PinActivity; the owner passed in must match the type or the cast throws.
 */
package app.pin;

import android.app.Activity;
import android.content.DialogInterface;

import id.co.alrozo.feature.auth.ui.forgotpin.ForgotPINActivity;
import id.co.alrozo.feature.auth.ui.pin.PinActivity;

import app.main2.BaseActivity2;

public final class AuthDismissListener implements DialogInterface.OnDismissListener {
    public final int type;
    public final BaseActivity2 owner;

    public AuthDismissListener(BaseActivity2 baseActivity2, int i) {
        this.type = i;
        this.owner = baseActivity2;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                ForgotPINActivity.Companion.routeHome((ForgotPINActivity) this.owner);
                return;
            default:
                {
                    Activity activity = (PinActivity) this.owner;
                    activity.finish();
                    return;
                }
        }
    }
}
