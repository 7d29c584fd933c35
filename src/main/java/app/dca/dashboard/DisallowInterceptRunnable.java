/*
 * Runs against the dashboard activity's view binding and tells the DCA container's parent that it
 * may intercept touch events again, undoing any earlier request to leave them with the child.
 */
package app.dca.dashboard;

import android.view.ViewParent;

import androidx.viewbinding.ViewBinding;

import databinding.ActivityDcaDashboardBinding;
import id.co.alrozo.feature.wallet_idr.ui.dca.dashboard.DcaDashboardActivity;

public final class DisallowInterceptRunnable implements Runnable {
    public final DcaDashboardActivity activity;

    public DisallowInterceptRunnable(DcaDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ViewBinding viewBinding = activity.getBinding();
        // Binding must be an ActivityDcaDashboardBinding, or this cast throws.
        ViewParent parent = ((ActivityDcaDashboardBinding) viewBinding).dcaContainer.getParent();
        // A container that is not attached has no parent, so the call is skipped.
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
    }
}
