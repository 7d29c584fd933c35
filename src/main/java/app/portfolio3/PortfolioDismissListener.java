/*
 * Dismiss handler that calls dismiss() again on the same dialog interface that reported the
 * dismissal.
 */
package app.portfolio3;

import android.content.DialogInterface;

import id.co.alrozo.usstock.portfolio.ui.portfolio.PortfolioFragment;

public final class PortfolioDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int defaultIndex = PortfolioFragment.defaultIndex;
        dialogInterface.dismiss();
    }
}
