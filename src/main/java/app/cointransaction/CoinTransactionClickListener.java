/*
 * Handles clicks on the coin-transaction screen, and the integer given at construction picks what
 * a click does. Type 0 closes the activity. Any other type builds a two-button confirmation dialog
 * from the cancel-withdraw description and shows it on the activity's support fragment manager.
 * The Yes button carries an InfoObserver bound to the activity, and the No button carries a
 * NoOpObserver.
 */
package app.cointransaction;

import android.view.View;

import id.co.alrozo.feature.fund.history.ui.cointransaction.CoinTransactionActivity;
import id.co.alrozo.history.R;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.dialog.ActionDialog;

import dialogmodel.ButtonType;
import dialogmodel.DialogType;
import dialogmodel.TextType;

public final class CoinTransactionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 finishes the activity, and any other value opens the
     * cancel-withdraw dialog.
     */
    public final int type;
    /**
     * This activity is closed in the first branch and hosts the dialog in the other.
     */
    public final CoinTransactionActivity activity;

    public CoinTransactionClickListener(CoinTransactionActivity coinTransactionActivity, int i) {
        this.type = i;
        this.activity = coinTransactionActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = CoinTransactionActivity.ZERO_VALUE;
        switch (this.type) {
            case 0:
                CoinTransactionActivity this$0 = this.activity;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.finish();
                return;
            default:
                CoinTransactionActivity this$02 = this.activity;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // These lists are created on each click and are not passed to the dialog below.
                ArrayList textTypes = new ArrayList();
                ArrayList buttonTypes = new ArrayList();
                String description = this$02.getString(R.string.desc_cancel_withdraw);
                Intrinsics.checkNotNullExpressionValue(description, "getString(R.string.desc_cancel_withdraw)");
                String positiveText = this$02.getString(R.string.yes);
                Intrinsics.checkNotNullExpressionValue(positiveText, "getString(R.string.yes)");
                String negativeText = this$02.getString(R.string.no);
                Intrinsics.checkNotNullExpressionValue(negativeText, "getString(R.string.no)");
                // The buttons are listed Yes first, then No. The positive button uses the medium
                // white style and an InfoObserver on this activity, and the negative button uses
                // the small primary style and a NoOpObserver. The numeric arguments are passed
                // unchanged to DialogType.
                DialogType dialogType = new DialogType(1, 1, 0, false, null, null, new TextType(description, id.co.alrozo.R.attr.design_system_dark_graylish_blue, 3, null, 8), CollectionsKt.arrayListOf(new ButtonType(id.co.alrozo.R.style.ButtonMediumWhiteWrapWidth, positiveText, new InfoObserver(this$02)), new ButtonType(id.co.alrozo.R.style.ButtonPrimaryWrapWidth_Small, negativeText, new NoOpObserver())), 0, 0, false, false, false, false, 0, 65328);
                ActionDialog actionDialog = new ActionDialog();
                actionDialog.dialogType = dialogType;
                actionDialog.gravity = 17;
                // No dialog-level action or dismiss callback is set, so the per-button observers
                // are the only handlers this listener supplies.
                actionDialog.onActionClick = null;
                actionDialog.onDismissListener = null;
                // A new ActionDialog is created on every click and shown under the tag
                // "cancel_withdraw".
                actionDialog.show(this$02.getSupportFragmentManager(), "cancel_withdraw");
                return;
        }
    }
}
