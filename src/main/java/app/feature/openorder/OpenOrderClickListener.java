/*
 * Handles clicks on the open order detail screen, and the action code given at construction picks
 * the behavior. Code 0 opens an ActionDialog titled with the received-amount label, with
 * description text that depends on whether the activity has loaded. Any other code starts a chat,
 * but only when the activity's context is set.
 */
package app.feature.openorder;

import android.content.Context;
import android.view.View;

import app.chat.ChatLauncherKt;
import app.main2.BaseActivity2;
import dialogmodel.DialogType;
import dialogmodel.TextType;
import app.dialog.ActionDialog;

import id.co.alrozo.feature.fund.history.ui.order.open_order.detail.OpenOrderDetailActivity;
import id.co.alrozo.history.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class OpenOrderClickListener implements View.OnClickListener {

    /**
     * Only 0 is matched, so every other value, negatives included, falls through to the chat
     * branch.
     */
    public final int action;
    public final OpenOrderDetailActivity activity;

    public OpenOrderClickListener(OpenOrderDetailActivity activity, int newInitialValue) {
        this.action = newInitialValue;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String text;
        switch (this.action) {
            case 0: {
                OpenOrderDetailActivity activity = this.activity;
                int index = OpenOrderDetailActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                new ArrayList<>();
                new ArrayList<>();
                // hasLoaded is passed to the label lookup and also picks the description below:
                // true gives receive_amount_desc and false gives est_receive_amount_desc.
                String receivedAmountLabel = activity.getReceivedAmountLabel(activity.hasLoaded);
                if (activity.hasLoaded) {
                    text = activity.getResources().getString(R.string.receive_amount_desc);
                    Intrinsics.checkNotNullExpressionValue(text, "resources.getString(R.string.receive_amount_desc)");
                } else {
                    text = activity.getResources().getString(R.string.est_receive_amount_desc);
                    Intrinsics.checkNotNullExpressionValue(text, "resources.getString(R.st\u2026.est_receive_amount_desc)");
                }
                DialogType dialogType = new DialogType(3, 1, 0, false, receivedAmountLabel, null, new TextType(text, id.co.alrozo.R.attr.design_system_dark_graylish_blue, 3, null, 8), null, 0, 0, false, false, false, false, 0, 65452);
                ActionDialog actionDialog = new ActionDialog();
                actionDialog.dialogType = dialogType;
                actionDialog.gravity = 80;
                // Both callbacks are null, so nothing from this dialog calls back into the
                // activity.
                actionDialog.onDismissListener = null;
                actionDialog.onActionClick = null;
                actionDialog.show(activity.getSupportFragmentManager(), "");
                return;
            }
            default: {
                BaseActivity2 baseActivity2 = this.activity;
                int index = OpenOrderDetailActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(baseActivity2, "this$0");
                Context context = baseActivity2.context;
                // With a null context the click does nothing and gives no feedback.
                if (context != null) {
                    ChatLauncherKt.startChat(context);
                }
                return;
            }
        }
    }
}
