/*
 * Handles the platform back gesture for the DCA setup activity by stepping back through its
 * fragment back stack, closing the activity only when no earlier step remains.
 */
package app.dca.setup;

import android.window.OnBackInvokedCallback;

import id.co.alrozo.feature.wallet_idr.ui.dca.setup.content.SetupDcaActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackPressCallback implements OnBackInvokedCallback {
    public final SetupDcaActivity activity;

    @Override 
    public final void onBackInvoked() {
        SetupDcaActivity setupActivity = this.activity;
        int requestCode = SetupDcaActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(setupActivity, "this$0");
        // Go back one step while more than one is on the back stack, else close the screen
        if (setupActivity.getSupportFragmentManager().getBackStackEntryCount() > 1) {
            // With a count of 2, popping leaves 1 entry; at a count of 1 or 0 the else branch runs
            // instead of popping.
            setupActivity.getSupportFragmentManager().popBackStack();
        } else {
            // finish() ends the whole activity, so back on the first step leaves DCA setup.
            setupActivity.finish();
        }

    }

    public BackPressCallback(SetupDcaActivity activity) {
        this.activity = activity;
    }
}
