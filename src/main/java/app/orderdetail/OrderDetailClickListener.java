/*
 * Handles clicks on the order history detail screen, with kind choosing the action. Kind 0 builds
 * and shows a bottom-aligned ActionDialog about the received amount, taking its label and
 * description from the screen's loading state and order status. Any other kind opens chat when the
 * screen has a context.
 */
package app.orderdetail;

import android.content.Context;
import android.view.View;

import app.chat.ChatLauncherKt;
import app.dialog.ActionDialog;
import app.main2.BaseActivity2;
import dialogmodel.DialogType;
import dialogmodel.TextType;

import id.co.alrozo.feature.fund.history.ui.order.order_history.detail.OrderHistoryDetailActivity;
import id.co.alrozo.history.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class OrderDetailClickListener implements View.OnClickListener {

    public final int kind;
    public final OrderHistoryDetailActivity activity;

    public OrderDetailClickListener(OrderHistoryDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;

    }


    @Override
    public final void onClick(View view) {

        switch (kind) {
            case 0: {
                OrderHistoryDetailActivity activity = this.activity;
                int defaultInt = OrderHistoryDetailActivity.DEFAULT_INT;
                new ArrayList<>();
                new ArrayList<>();
                // The label depends on isLoading. The description uses the plain receive-amount
                // text when isLoading is true or the status is exactly REJECTED; for any other
                // status while not loading, the estimated text is used.
                String label = activity.getReceivedAmountLabel(activity.isLoading());
                String description;
                // Final amount once loaded or rejected, otherwise only an estimate.
                if (activity.isLoading() || Intrinsics.areEqual(activity.getOrderStatus(), "REJECTED")) {
                    description = activity.getResources().getString(R.string.receive_amount_desc);
                } else {
                    description = activity.getResources().getString(R.string.est_receive_amount_desc);
                }

                // Wraps the chosen description as the dialog's body text, which the DialogType
                // then carries together with the label.
                TextType textType = new TextType(description, id.co.alrozo.R.attr.design_system_dark_graylish_blue, 3, null, 8);

                DialogType dialogType = new DialogType(3, 1, 0, false, label, null,
                        textType, null, 0, 0,
                        false, false, false, false, 0, 65452);
                ActionDialog actionDialog = new ActionDialog();
                actionDialog.dialogType = dialogType;
                // Gravity 80 is Gravity.BOTTOM, so the dialog sits at the bottom of the screen. No
                // dismiss or action listeners are attached.
                actionDialog.gravity = 80;
                actionDialog.onDismissListener = null;
                actionDialog.onActionClick = null;
                actionDialog.show(activity.getSupportFragmentManager(), "");

                break;
            }
            default: {
                BaseActivity2 baseActivity = this.activity;
                int defaultFlag = OrderHistoryDetailActivity.DEFAULT_INT;
                // The base activity's context field may be null, in which case the click does
                // nothing.
                Context context = baseActivity.context;
                if (context != null) {
                    ChatLauncherKt.startChat(context);
                }

                break;
            }
        }

    }

}
