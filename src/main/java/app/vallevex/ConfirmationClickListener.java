/*
 * Handles two clicks on the ValleVex confirmation screen, chosen by action code. Action 0 acts
 * like the system back button on the hosting activity. Any other value shows an info dialog
 * explaining the estimated received amount.
 */
package app.vallevex;

import android.view.View;

import androidx.fragment.app.Fragment;

import id.co.alrozo.feature.trade.lite.ui.confirmation.ConfirmationValleVexFragment;
import id.co.alrozo.trade_lite.R;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmationClickListener implements View.OnClickListener {
    public final int action;
    public final ConfirmationValleVexFragment fragment;

    public ConfirmationClickListener(ConfirmationValleVexFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                Fragment backFragment = this.fragment;
                String tag = ConfirmationValleVexFragment.Companion.getTAG();
                Intrinsics.checkNotNullParameter(backFragment, "this$0");
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when the click is handled.
                backFragment.requireActivity().onBackPressed();
                return;
            }
            default: {
                ConfirmationValleVexFragment confirmationFragment = this.fragment;
                String tag = ConfirmationValleVexFragment.Companion.getTAG();
                Intrinsics.checkNotNullParameter(confirmationFragment, "this$0");
                // Title and description are read from the host context's resources at click time,
                // so they follow the current locale and configuration.
                String title = confirmationFragment.getHostContext().getResources().getString(R.string.trade_dialog_estimate_received_amount_title);
                Intrinsics.checkNotNullExpressionValue(title, "mContext.resources.getSt…te_received_amount_title)");
                String description = confirmationFragment.getHostContext().getResources().getString(R.string.trade_dialog_estimate_received_amount_desc);
                Intrinsics.checkNotNullExpressionValue(description, "mContext.resources.getSt…ate_received_amount_desc)");
                // Both strings are non-null here, since the Intrinsics checks above throw
                // NullPointerException otherwise.
                confirmationFragment.showInfoDialog(title, description);
                return;
            }
        }
    }
}
