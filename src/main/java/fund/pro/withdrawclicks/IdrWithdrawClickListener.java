/*
 * Click handler for IdrWithdrawDetailTrxProFragment that chooses between two actions by its action
 * id. Id 0 opens an info bottom sheet in the fragment's host context. Any other id builds a
 * two-button confirmation dialog around the cancel-withdraw description and shows it on the
 * fragment's child fragment manager.
 */
package fund.pro.withdrawclicks;

import android.content.Context;
import android.view.View;

import app.dialog.ActionDialog;

import dialog.BottomSheetDialogs;

import dialogmodel.ButtonType;
import dialogmodel.DialogType;
import dialogmodel.TextType;

import kotlin.collections.CollectionsKt;

import id.co.alrozo.feature.fund.pro.ui.history_idr.withdraw.IdrWithdrawDetailTrxProFragment;
import id.co.alrozo.fund_pro.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class IdrWithdrawClickListener implements View.OnClickListener {
    public final int action;
    public final IdrWithdrawDetailTrxProFragment fragment;

    /**
     * The fragment comes first and the action id second here, the reverse of the field order.
     */
    public IdrWithdrawClickListener(IdrWithdrawDetailTrxProFragment fragment, int actionId) {
        this.action = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                IdrWithdrawDetailTrxProFragment this$0 = fragment;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                int i = IdrWithdrawDetailTrxProFragment.defaultIndex;
                Context hostContext = this$0.getHostContext();
                // Only the host context and a fixed string key reach the sheet, and nothing from
                // the withdrawal itself is passed.
                BottomSheetDialogs.showInfoSheet(hostContext, "botton_info_wd_idr");
                break;
            default:
                IdrWithdrawDetailTrxProFragment this$02 = fragment;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                new ArrayList<>();
                new ArrayList<>();
                int i2 = IdrWithdrawDetailTrxProFragment.defaultIndex;
                String description = this$02.getHostContext().getString(R.string.desc_cancel_withdraw);
                Intrinsics.checkNotNullExpressionValue(description, "mContext.getString(R.string.desc_cancel_withdraw)");
                // The text colour is a theme attribute from the id.co.alrozo R class, while the
                // strings come from this module's R.
                TextType textType = new TextType(description, id.co.alrozo.R.attr.design_system_dark_graylish_blue, 3, null, 8);
                ButtonType[] buttons = new ButtonType[2];
                String yes = this$02.getHostContext().getString(R.string.button_yes);
                Intrinsics.checkNotNullExpressionValue(yes, "mContext.getString(R.string.button_yes)");
                ResendListener resendListener = new ResendListener(this$02);
                // Yes sits at index 0 with a ResendListener bound to this fragment, and No at
                // index 1 with a NoOpCallback, and arrayListOf keeps that order in the list given
                // to DialogType.
                buttons[0] = new ButtonType(id.co.alrozo.R.style.ButtonMediumWhiteWrapWidth, yes, resendListener);
                String no = this$02.getHostContext().getString(R.string.button_no);
                Intrinsics.checkNotNullExpressionValue(no, "mContext.getString(R.string.button_no)");
                NoOpCallback noOpCallback = new NoOpCallback();
                buttons[1] = new ButtonType(id.co.alrozo.R.style.ButtonPrimaryWrapWidth_Small, no, noOpCallback);
                ArrayList list = CollectionsKt.arrayListOf(buttons);
                DialogType dialogType = new DialogType(1, 1, 0, false, null, null, textType, list, 0, 0, false, false, false, false, 0,
                        65328);
                ActionDialog actionDialog = new ActionDialog();
                actionDialog.dialogType = dialogType;
                // 17 is Gravity.CENTER, the combination of CENTER_VERTICAL and CENTER_HORIZONTAL.
                actionDialog.gravity = 17;
                // null is passed for both the dismiss and the cancel listener, so only the two
                // button callbacks carry any follow-up.
                actionDialog.setDismissListener(null);
                actionDialog.setCancelListener(null);
                // Showing through the child fragment manager ties the dialog to this fragment, and
                // the tag is an empty string.
                actionDialog.show(this$02.getChildFragmentManager(), "");
                break;
        }
    }
}
