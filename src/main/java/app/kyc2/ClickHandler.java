/*
 * Routes clicks from three kinds of item through one View.OnClickListener, choosing a branch by
 * kind and casting owner and payload to the types that branch expects. Kind 0 handles a KYC box.
 * States 2 and 4 open a centered two-button rejection dialog, and any other state navigates
 * straight to the KYC destination. Kind 1 forwards a time-frame choice to its view holder's
 * optional callback, and every other kind forwards an indicator setting to its adapter's listener.
 */
package app.kyc2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import formatting.AssertFormatter;

import app.dialog.ActionDialog;

import app.navigation2.NavigationHelper;

import app.chart.adapter.IndicatorSettingAdapter;

import app.chart.adapter.TimeFrameAdapter;

import chart.model.ChartInterval;

import contract.KycNavigationContract;

import dialogmodel.ButtonType;
import dialogmodel.DialogType;
import dialogmodel.TextType;

import kotlin.collections.CollectionsKt;

import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.kycbox.CustomKycBoxInfo;
import id.co.alrozo.lib.lib_chart.chart.indicators.IIndicatorSetting;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 for a KYC box, 1 for a time-frame row, and any other value
     * for an indicator setting row.
     */
    public final int kind;
    /**
     * In kind 0 this carries the KYC state that picks the dialog or the navigation; in the other
     * kinds it is the item index passed on to the callback.
     */
    public final int position;
    /**
     * Cast in onClick to CustomKycBoxInfo, TimeFrameAdapter.TimeFrameViewHolder or
     * IndicatorSettingAdapter according to kind, so a mismatched pairing throws ClassCastException
     * on the first click.
     */
    public final Object owner;
    /**
     * Holds the dialog message for kind 0, a ChartInterval for kind 1 and an IIndicatorSetting
     * otherwise.
     */
    public final Object payload;

    public ClickHandler(Object owner, int position, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
        this.payload = payload;
    }

    /**
     * Fixes kind to 0, so the action argument is read as the KYC state and the string becomes the
     * dialog body text.
     */
    public ClickHandler(int action, CustomKycBoxInfo listener, String messagePopup) {
        this.kind = 0;
        this.position = action;
        this.owner = listener;
        this.payload = messagePopup;
    }

    @Override
    public final void onClick(final View v) {
        switch (kind) {
            case 0: {
                final CustomKycBoxInfo launcher = (CustomKycBoxInfo) owner;
                int action = this.position;
                final String message = (String) payload;
                int i = CustomKycBoxInfo.UNVERIFIED_STATE;
                // If the box or the message is null, these Kotlin intrinsic checks throw here
                // before any dialog is built or navigation starts.
                Intrinsics.checkNotNullParameter(launcher, "this$0");
                Intrinsics.checkNotNullParameter(message, "$desc");
                int kycStateInt;
                kycStateInt = action;
                // Example: a state of 2 shows the rejection popup and 4 shows the re-KYC variant,
                // while 0, 1, 3 or any other value skips the dialog and navigates.
                if (kycStateInt == 2) {
                    try {
                        ArrayList<TextType> textList = new ArrayList<>();
                        ArrayList<ButtonType> buttonList = new ArrayList<>();
                        String titlePopup = launcher.getContext().getResources().
                                getString(R.string.popup_rejected_title);
                        String buttonLabel = launcher.getContext().getResources().getString(R.string.popup_rejected_btn_rekyc);
                        // Each button in the list below carries its own click action; the primary
                        // re-KYC button uses this opener bound to the box.
                        KycBoxNavigationOpener listStateHandler = new KycBoxNavigationOpener(launcher);
                        String buttonLabelLater = launcher.getContext().getResources().
                                getString(R.string.popup_rejected_btn_later);
                        KycBoxNoOpAction laterButtonListener = new KycBoxNoOpAction();
                        int gravity = Gravity.CENTER;

                        DialogType dialogType = new DialogType(
                                1, 2, 0, false, null, titlePopup,
                                new TextType(message,
                                        R.attr.design_system_dark_graylish_blue,
                                        3,
                                        null, 8),
                                CollectionsKt.mutableListOf(
                                        new ButtonType(R.style.ButtonPrimaryMatchWidth_Small, buttonLabel, listStateHandler),
                                        new ButtonType(R.style.ButtonMediumWhiteMatchWidth, buttonLabelLater, laterButtonListener)),
                                0,
                                0,
                                false,
                                false,
                                false,
                                false,
                                0, 65308);
                        ActionDialog actionDialog = new ActionDialog();
                        actionDialog.dialogType = dialogType;
                        actionDialog.gravity = gravity;
                        actionDialog.onDismissListener = null;
                        actionDialog.onActionClick = null;
                        // Shown through the fragment manager of the activity held by the box, with
                        // an empty tag; the dismiss and action-click callbacks stay null because
                        // each button carries its own action.
                        actionDialog.show(launcher.activity.getSupportFragmentManager(), "");
                    } catch (Exception e) {
                        // A dialog that cannot be shown is ignored.
                    }
                } else if (kycStateInt == 4) {
                    try {
                        ArrayList<TextType> textList = new ArrayList<>();
                        ArrayList<ButtonType> buttonList = new ArrayList<>();
                        // Differs from state 2 only in its title string and in using
                        // KycBoxNavigationOpenerAlt for the primary button; message, styles and
                        // layout values match.
                        String titlePopup = launcher.getResources().
                                getString(R.string.kyc_box_title_rejected_rekyc);
                        String buttonLabel = launcher.getContext().getResources().getString(R.string.popup_rejected_btn_rekyc);


                        KycBoxNavigationOpenerAlt listener = new KycBoxNavigationOpenerAlt(launcher);

                        String buttonLabelLater = launcher.getContext().getResources().getString(R.string.popup_rejected_btn_later);
                        KycBoxNoOpAction assertFormatter = new KycBoxNoOpAction();
                        int gravity = Gravity.CENTER;

                        DialogType dialogType = new DialogType(1, 2, 0, false, null, titlePopup, new TextType(message, R.attr.design_system_dark_graylish_blue, 3, null, 8),

                                CollectionsKt.mutableListOf(
                                        new ButtonType(R.style.ButtonPrimaryMatchWidth_Small, buttonLabel, listener),
                                        new ButtonType(R.style.ButtonMediumWhiteMatchWidth, buttonLabelLater, assertFormatter)),
                                0, 0, false, false, false, false, 0, 65308);

                        ActionDialog actionDialog = new ActionDialog();
                        actionDialog.dialogType = dialogType;
                        actionDialog.gravity = gravity;
                        actionDialog.onDismissListener = null;
                        actionDialog.onActionClick = null;
                        actionDialog.show(launcher.activity.getSupportFragmentManager(), "");
                    } catch (Exception e) {
                        // A dialog that cannot be shown is ignored.
                    }

                } else {
                    KycNavigationContract contract = new KycNavigationContract();
                    Context context = launcher.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    // The contract supplies both the destination class, requested with true, and
                    // the JSON model handed to the navigation helper.
                    NavigationHelper.navigateWithModel(context, contract.getDestinationClass(true), contract.toJSON(), null);
                }
                break;
            }
            case 1: {
                final TimeFrameAdapter.TimeFrameViewHolder launcher = (TimeFrameAdapter.TimeFrameViewHolder) owner;
                final int index = this.position;
                final ChartInterval item = (ChartInterval) payload;
                int i = TimeFrameAdapter.TimeFrameViewHolder.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(launcher, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                Function2<Integer, ChartInterval, Unit> function2 = launcher.clickListener;
                // The callback is optional; with no listener set, the click is dropped.
                if (function2 != null) {
                    function2.invoke(index, item);
                }
            }
            break;
            default: {
                final IndicatorSettingAdapter launcher = (IndicatorSettingAdapter) owner;
                final int index = this.position;
                final IIndicatorSetting item = (IIndicatorSetting) payload;
                int i = 0;
                Intrinsics.checkNotNullParameter(launcher, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                // Unlike kind 1, the listener is called without a null check.
                launcher.listener.accept(index, item);
            }
            break;
        }
    }
}
