/*
 * Handles two buttons of IdrTransactionDetailActivity, chosen by the action code given at
 * construction. Action 0 finishes the activity. Every other value builds and shows a yes/no dialog
 * about cancelling a withdrawal, in which yes runs RetryAction on the activity and no runs
 * EmptyAction.
 */
package app.transaction2;

import android.view.View;

import app.dialog.ActionDialog;
import dialogmodel.ButtonType;
import dialogmodel.DialogType;
import dialogmodel.TextType;
import id.co.alrozo.feature.fund.history.ui.idrtransaction.IdrTransactionDetailActivity;
import id.co.alrozo.history.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class IdrTransactionClickListener implements View.OnClickListener {
    public final int action;
    public final IdrTransactionDetailActivity activity;
    
    public IdrTransactionClickListener(IdrTransactionDetailActivity idrTransactionDetailActivity, int action) {
        this.action = action;
        this.activity = idrTransactionDetailActivity;
    }
    
    @Override
    public final void onClick(View view) {
        // Only 0 is handled on its own; any other action value, not just 1, opens the dialog.
        switch (action) {
            case 0:
                IdrTransactionDetailActivity closingActivity = this.activity;
                Intrinsics.checkNotNullParameter(closingActivity, "this$0");
                closingActivity.finish();
                return;
            default:
                IdrTransactionDetailActivity detailActivity = this.activity;
                Intrinsics.checkNotNullParameter(detailActivity, "this$0");
                new ArrayList<>();
                new ArrayList<>();
                String string = detailActivity.getString(R.string.desc_cancel_withdraw);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.desc_cancel_withdraw)");
                // The description text comes from the activity's string resources and is coloured
                // with a design-system attribute from the shared resource class.
                TextType textType = new TextType(string, id.co.alrozo.R.attr.design_system_dark_graylish_blue, 3, null, 8);
                ButtonType[] buttons = new ButtonType[2];
                String yes = detailActivity.getString(R.string.yes);
                Intrinsics.checkNotNullExpressionValue(yes, "getString(R.string.yes)");
                // Yes goes first, in the white medium style, and its action keeps a reference to
                // this activity so the cancel flow can act on it.
                buttons[0] = new ButtonType(id.co.alrozo.R.style.ButtonMediumWhiteWrapWidth, yes, new RetryAction(detailActivity));
                String no = detailActivity.getString(R.string.no);
                Intrinsics.checkNotNullExpressionValue(no, "getString(R.string.no)");
                // No goes second, in the primary small style, with an action object that takes no
                // arguments.
                buttons[1] = new ButtonType(id.co.alrozo.R.style.ButtonPrimaryWrapWidth_Small, no, new EmptyAction());
                ArrayList buttonList = CollectionsKt.arrayListOf(buttons);
                // The text and button list are the only values built above; every other argument
                // is a literal passed straight to the dialog model.
                DialogType dialogType = new DialogType(1, 1, 0, false, null, null, textType, buttonList, 0, 0, false, false, false, false, 0, 65328);
                ActionDialog actionDialog = new ActionDialog();
                actionDialog.dialogType = dialogType;
                actionDialog.gravity = 17;
                // No dismiss or action-click listener is set, so the choice is handled only by the
                // two button actions.
                actionDialog.onDismissListener = null;
                actionDialog.onActionClick = null;
                // Each tap creates a new ActionDialog and shows it through the support
                // FragmentManager under the tag cancel_withdraw.
                actionDialog.show(detailActivity.getSupportFragmentManager(), "cancel_withdraw");
                return;
        }
    }

}
