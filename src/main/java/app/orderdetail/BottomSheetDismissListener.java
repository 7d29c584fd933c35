/*
 * Closes the given bottom sheet dialog when the view it is attached to is clicked.
 */
package app.orderdetail;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import id.co.alrozo.feature.fund.history.ui.order.order_history.detail.OrderHistoryDetailActivity;

public final class BottomSheetDismissListener implements View.OnClickListener {

    public final int kind;
    public final BottomSheetDialog dialog;

    public BottomSheetDismissListener(BottomSheetDialog dialog, int kind) {

        this.kind = kind;
        this.dialog = dialog;

    }


    /**
     * Both switch branches call dismiss on the same dialog, so the value of kind does not change
     * what a click does. The clicked view itself is not used.
     */
    @Override
    public final void onClick(View view) {

        BottomSheetDialog dialog = this.dialog;

        switch (kind) {
            case 0: {
                BottomSheetDialog bottomSheet = dialog;
                int defaultInt = OrderHistoryDetailActivity.DEFAULT_INT;
                bottomSheet.dismiss();
                break;
            }
            default: {
                BottomSheetDialog bottomSheet2 = dialog;
                bottomSheet2.dismiss();
                break;
            }
        }

    }

}
