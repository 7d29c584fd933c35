package app.dca.dashboard;

import android.view.ViewParent;

import androidx.viewbinding.ViewBinding;

import databinding.DashboardBinding;
import id.co.alrozo.feature.wallet_idr.ui.dca.dashboard.DcaDashboardActivity;

public final class DisallowInterceptRunnable implements Runnable {
    public final DcaDashboardActivity activity;

    public DisallowInterceptRunnable(DcaDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ViewBinding viewBinding = activity.binding;
        // Binding must be a DashboardBinding, or this cast throws.
        ViewParent parent = ((DashboardBinding) viewBinding).container.getParent();
        if (parent != null) {
            // Passing false lets the container's parent intercept touch events again.
            parent.requestDisallowInterceptTouchEvent(false);
        }
    }
}
