/*
 * Closes something on click, chosen by type: 0 finishes a PortfolioActivity target, and any other
 * value dismisses the dialog of a ShareBottomSheet target.
 */
package app.portfolio.ui;

import android.app.Activity;
import android.view.View;

import id.co.alrozo.feature.fund.portfolio.ui.PortfolioActivity;
import ui.share.ShareBottomSheet;

public final class FinishClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    /**
     * The target's class must match the type, or the cast in onClick throws ClassCastException
     * when the view is clicked.
     */
    public FinishClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                Activity portfolioActivity = (PortfolioActivity) this.target;
                portfolioActivity.finish();
                return;
            default:
                android.app.Dialog sheetDialog = ((ShareBottomSheet) this.target).getDialog();
                // getDialog() may return null, and the check keeps the click from throwing in that
                // case.
                if (sheetDialog != null) sheetDialog.dismiss();
                return;
        }
    }
}
