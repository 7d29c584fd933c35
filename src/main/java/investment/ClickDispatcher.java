/*
 * Routes clicks from many screens through one listener class: the integer actionId picks a branch
 * in onClick, and the stored target is cast to the screen class that branch expects. The branches
 * show a stop-investment confirmation dialog, ask the host activity to retry, go back or finish a
 * screen, show a deposit-method picker, copy a displayed number, or dismiss a bottom sheet.
 * Whoever creates an instance must pair each actionId with a target of the matching class, because
 * the cast only happens when the view is clicked.
 */
package investment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import investment.CopyVaNumberAction;
import app.callback3.PendingScreenListener;
import app.deposit2.DepositDismissListener;
import app.deposit2.ItemSelectListener;
import app.dialog.ActionDialog;
import app.dialog.ItemListDialog;
import app.ui.binding2.InputFormBinding;
import app.util.ViewUtilsKt;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import dialogmodel.ButtonType;
import dialogmodel.DialogType;
import dialogmodel.TextType;

import id.co.alrozo.feature.wallet_idr.ui.dca.detail.content.DetailInvestmentContentFragment;
import id.co.alrozo.feature.wallet_idr.ui.dca.setup.content.SetupDcaConfirmationFragment;
import id.co.alrozo.feature.wallet_idr.ui.deposit.confirmation.DepositConfirmationActivity;
import id.co.alrozo.feature.wallet_idr.ui.deposit.confirmation.DepositConfirmationNoInvoiceActivity;
import id.co.alrozo.feature.wallet_idr.ui.deposit.method_list.DepositMethodListActivity;
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.va.DepositPendingVaFragment;
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_list.DepositPendingListActivity;
import id.co.alrozo.wallet_idr.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Shared click listener; the action id selects which screen's handler runs on the target.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0 to 6 have their own cases, and any other value falls to the
     * default branch, which expects a BottomSheetDialog target.
     */
    public final int actionId;
    /**
     * Typed as OnCreateContextMenuListener because Fragment, Activity and Dialog all implement it,
     * so one field can hold any of them; a target of the wrong class for the actionId throws
     * ClassCastException at click time.
     */
    public final View.OnCreateContextMenuListener target;

    public ClickDispatcher(View.OnCreateContextMenuListener listener, int actionId) {
        this.actionId = actionId;
        target = listener;
    }

    @Override
    public final void onClick(View view) {
        // Each case returns after its work; only case 0 with a null activity breaks out instead,
        // which ends the method with no visible effect.
        switch (this.actionId) {
            case 0: {
                final DetailInvestmentContentFragment fragment = (DetailInvestmentContentFragment) this.target;
                FragmentActivity activity = fragment.getActivity();
                // getActivity is null once the fragment is detached, so a late click does nothing
                // rather than failing.
                if (activity != null) {
                    final FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        new ArrayList<>();
                        new ArrayList<>();
                        // The title is passed on as returned, while the message and both button
                        // labels below fall back to an empty string when null.
                        final String string = fragment.getResources().getString(R.string.dialog_title_stop_investment);
                        final String string2 = fragment.getResources().getString(R.string.text_stop_investment);
                        String s;
                        if (string2 == null) {
                            s = "";
                        } else {
                            s = string2;
                        }
                        final TextType textType = new TextType(s, id.co.alrozo.R.attr.design_system_dark_graylish_blue, 3, null, 8);
                        final ButtonType[] array = new ButtonType[2];
                        final String string3 = fragment.getHostContext().getString(R.string.dialog_button_yes_stop_investment);
                        String s2;
                        if (string3 == null) {
                            s2 = "";
                        } else {
                            s2 = string3;
                        }
                        // The confirm button goes first in the array and gets a listener holding
                        // the fragment, so its action runs against the screen that was clicked.
                        final DetailRefreshListener detailRefreshListener = new DetailRefreshListener(fragment);
                        array[0] = new ButtonType(id.co.alrozo.R.style.ButtonRedWrapWidth, s2, detailRefreshListener);
                        final String string4 = fragment.getHostContext().getString(R.string.dialog_button_cancel_stop_investment);
                        String s3;
                        if (string4 == null) {
                            s3 = "";
                        } else {
                            s3 = string4;
                        }
                        // The cancel button gets a listener that does nothing itself.
                        final NoOpListener noOpListener = new NoOpListener();
                        array[1] = new ButtonType(id.co.alrozo.R.style.ButtonMediumTextGreyMatchWidth, s3, noOpListener);
                        // arrayListOf keeps array order, so confirm comes before cancel in the
                        // dialog's button list.
                        final ArrayList buttons = CollectionsKt.arrayListOf(array);
                        // Only the title, message and buttons come from this screen; every other
                        // argument is a fixed value.
                        final DialogType dialogType = new DialogType(0, 2, 1, false, null, string, textType, buttons, 0, 0, false, false, false, false, 0, 65305);
                        final DismissNoOpListener dismissNoOpListener = new DismissNoOpListener();
                        // The dialog type, gravity and dismiss listener are assigned before show
                        // so they are already set when the dialog is displayed.
                        final ActionDialog actionDialog = new ActionDialog();
                        actionDialog.dialogType = dialogType;
                        actionDialog.gravity = 17;
                        actionDialog.onDismissListener = dismissNoOpListener;
                        actionDialog.show(supportFragmentManager, "");
                    }
                    return;
                }
                break;
            }
            case 1: {
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // unlike the null check in case 0.
                final Fragment fragment = (SetupDcaConfirmationFragment) this.target;
                final FragmentActivity activity = fragment.requireActivity();
                PendingScreenListener pendingScreenListener = null;
                // onRetry is called only when the host activity implements PendingScreenListener;
                // with any other host the click has no effect.
                if (activity instanceof PendingScreenListener) {
                    pendingScreenListener = (PendingScreenListener) activity;
                }
                if (pendingScreenListener != null) {
                    pendingScreenListener.onRetry();
                }
                return;
            }
            case 2: {
                final DepositConfirmationActivity activity = (DepositConfirmationActivity) this.target;
                // Back is routed through the activity's back dispatcher (its registered back
                // callback) rather than calling finish directly as case 4 does.
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 3: {
                final DepositConfirmationNoInvoiceActivity activity = (DepositConfirmationNoInvoiceActivity) this.target;
                final ArrayList list2 = new ArrayList();
                // LiveData getValue is null until a value has been set, so an empty list is used
                // instead and the picker always receives a non-null list.
                List methods = activity.getViewModel().depositMethods.getValue();
                if (methods == null) {
                    methods = list2;
                }
                final String string5 = activity.getString(R.string.select_method);
                final ItemSelectListener itemSelectListener = new ItemSelectListener(activity);
                // lastStep is read at click time and becomes the preselected position in the
                // picker.
                final int lastStep = activity.lastStep;
                final int n = 1;
                final DepositDismissListener depositDismissListener = new DepositDismissListener(n);
                final ItemListDialog itemListDialog = new ItemListDialog();
                itemListDialog.setTitle(string5);
                itemListDialog.items = methods;
                itemListDialog.setItemSelectListener(itemSelectListener);
                itemListDialog.setCheckType("GENERAL_CHECK");
                itemListDialog.selectedPosition = lastStep;
                itemListDialog.subtitle = null;
                itemListDialog.dismissListener = depositDismissListener;
                itemListDialog.setCancelListener(null);
                itemListDialog.setShowSearch(false);
                // The picker is shown on the activity's own fragment manager under the tag
                // "TAG_DIALOG".
                itemListDialog.show(activity.getSupportFragmentManager(), "TAG_DIALOG");
                return;
            }
            case 4: {
                final DepositMethodListActivity activity = (DepositMethodListActivity) this.target;
                // Closes the screen directly, without going through the back dispatcher.
                activity.finish();
                return;
            }
            case 5: {
                final DepositPendingVaFragment fragment = (DepositPendingVaFragment) this.target;
                // The number is read at click time, so the action gets whatever the field shows
                // when tapped.
                final InputFormBinding vaBinding = fragment.getBinding();
                final String string6 = vaBinding.getVaNumberText().getText().toString();
                // The number read above is passed to the copy action together with the fragment,
                // and the action is handed to ViewUtilsKt.runIfAttached with that fragment.
                ViewUtilsKt.runIfAttached(fragment, new CopyVaNumberAction(fragment, string6));
                return;
            }
            case 6: {
                final DepositPendingListActivity activity = (DepositPendingListActivity) this.target;
                // Same back routing as case 2, here for the pending list screen.
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            default: {
                // Reached for every actionId outside 0 to 6.
                final BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.target;
                bottomSheetDialog.dismiss();
                return;
            }
        }
    }
}
