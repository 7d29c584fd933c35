/*
 * Ends a pending dismiss on the confirmation fragment. It removes the fragment's stored dismiss
 * runnable from the main handler if one is set, sets the view model's connected flag to true and
 * clears the fragment's resumed flag.
 */
package app.vallevex;

import id.co.alrozo.feature.trade.lite.ui.confirmation.ConfirmationValleVexFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DismissRunnable implements Runnable {
    public final ConfirmationValleVexFragment fragment;

    public DismissRunnable(ConfirmationValleVexFragment confirmationValleVexFragment) {
        this.fragment = confirmationValleVexFragment;
    }

    @Override
    public final void run() {
        ConfirmationValleVexFragment confirmationFragment = this.fragment;
        Intrinsics.checkNotNullParameter(confirmationFragment, "this$0");
        Runnable runnable = confirmationFragment.getDismissRunnable();
        // A null runnable means nothing is stored to remove, so only the two flag updates happen.
        if (runnable != null) {
            confirmationFragment.getMainHandler().removeCallbacks(runnable);
        }
        confirmationFragment.getViewModel().getConnectedFlag().setValue(Boolean.TRUE);
        confirmationFragment.setResumedFlag(false);
    }

}
