/*
 * Click listener for four withdraw screens; action decides both how owner is cast and what a click
 * does. Action 0 opens the withdraw method item screen for "bank" with no id; action 1 opens the
 * same screen with the selected payment method's id, only when the account details are complete;
 * action 2 sends a back press through the dispatcher; any other action shows a bottom-aligned info
 * dialog on the confirmation screen. Each branch casts owner, so a wrong pairing of activity and
 * action throws ClassCastException on click.
 */
package app.withdraw;

import app.main2.BaseActivity2;
import app.dialog.ActionDialog;
import dialogmodel.DialogType;
import dialogmodel.TextType;
import app.navigation.NavigationContract;
import app.navigation.WithdrawMethodItemContract;
import app.navigation2.NavigationHelper;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentManager;

import id.co.alrozo.feature.fund.wd.idr.ui.WithdrawActivity;
import id.co.alrozo.feature.fund.wd.idr.ui.account.detail.WithdrawAccountDetailActivity;
import id.co.alrozo.feature.fund.wd.idr.ui.confirmation.WithdrawCheckEmailActivity;
import id.co.alrozo.feature.fund.wd.idr.ui.confirmation.WithdrawConfirmationActivity;
import id.co.alrozo.wd_idr.R;

import java.util.ArrayList;

public final class WithdrawClickListener implements View.OnClickListener {
    public final int action;
    public final BaseActivity2 owner;

    public WithdrawClickListener(final BaseActivity2 baseActivity2, final int action) {
        this.action = action;
        this.owner = baseActivity2;
    }

    @Override
    public final void onClick(final View view) {
        // default is written first, but Java still matches cases 0, 1 and 2 before falling to it;
        // label order has no effect.
        switch (this.action) {
            default: {
                final WithdrawConfirmationActivity withdrawConfirmationActivity = (WithdrawConfirmationActivity) this.owner;
                final int default_VALUE = WithdrawConfirmationActivity.DEFAULT_VALUE;
                // Title and message come from string resources, so the dialog follows the device
                // locale.
                final String string = withdrawConfirmationActivity.getResources().getString(R.string.total_withdraw);
                final String string2 = withdrawConfirmationActivity.getResources().getString(R.string.info_withdraw_dialog);
                final FragmentManager supportFragmentManager = withdrawConfirmationActivity.getSupportFragmentManager();
                new ArrayList<>();
                new ArrayList<>();
                // The title string goes in as the dialog title and the message is wrapped in a
                // TextType using the dark grayish blue design-system colour attribute; remaining
                // arguments are passed exactly as written.
                final DialogType dialogType = new DialogType(3, 0, 0, false, string, null,
                        new TextType(string2, id.co.alrozo.R.attr.design_system_dark_graylish_blue, 3, null, 8),
                        null, 0, 0, false, false, false, false, 0, 65454);
                final ActionDialog actionDialog = new ActionDialog();
                // All dialog fields are assigned before show so they are in place when the
                // fragment is added.
                actionDialog.dialogType = dialogType;
                // 80 is Gravity.BOTTOM
                actionDialog.gravity = 80;
                actionDialog.onDismissListener = null;
                actionDialog.onActionClick = null;
                // "TAG_DIALOG" is the tag the FragmentManager stores the dialog under.
                actionDialog.show(supportFragmentManager, "TAG_DIALOG");
                return;
            }
            case 2: {
                final WithdrawCheckEmailActivity withdrawCheckEmailActivity = (WithdrawCheckEmailActivity) this.owner;
                final int no_RESULT_CODE = WithdrawCheckEmailActivity.NO_RESULT_CODE;
                // Going through the dispatcher runs any registered back callbacks before the
                // default back behaviour.
                withdrawCheckEmailActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 1: {
                final WithdrawAccountDetailActivity withdrawAccountDetailActivity = (WithdrawAccountDetailActivity) this.owner;
                final int default_INT = WithdrawAccountDetailActivity.DEFAULT_INT;
                final ActivityResultLauncher<Intent> activityResultLauncher = withdrawAccountDetailActivity.getActivityResultLauncher();
                Intent modelIntent;
                // modelIntent stays null when account number (the view model's LiveData, never
                // null), account type or payment method is null, or when the method has no id.
                if (withdrawAccountDetailActivity.getViewModel().getAccountNumber() != null && withdrawAccountDetailActivity.getAccountType() != null && withdrawAccountDetailActivity.getPaymentMethod() != null) {
                    final String accountId = withdrawAccountDetailActivity.getPaymentMethod()
                            .getId();
                    modelIntent = null;
                    // A payment method without an id yields no intent, so the click silently does
                    // nothing.
                    if (accountId != null) {
                        modelIntent = NavigationHelper.createModelIntent(withdrawAccountDetailActivity,
                                "id.co.alrozo.feature.fund.wd.idr.ui.method_item.WithdrawMethodItemActivity",
                                new WithdrawMethodItemContract("bank", accountId).toJSON());
                    }
                } else {
                    modelIntent = null;
                }
                if (modelIntent != null) {
                    // The result returns to the callback registered for this launcher in
                    // WithdrawAccountDetailActivity.
                    activityResultLauncher.launch(modelIntent, null);
                }
                return;
            }
            case 0: {
                final WithdrawActivity withdrawActivity = (WithdrawActivity) this.owner;
                final int default_INDEX = WithdrawActivity.DEFAULT_INDEX;
                // Unlike action 1, no payment method id is passed; null stands in the id position.
                final NavigationContract withdrawMethodItemContract = new WithdrawMethodItemContract("bank", null);
                // The picked result is delivered to WithdrawActivity's cache launcher callback.
                withdrawActivity.getCacheLauncher().launch(NavigationHelper.createModelIntent(withdrawActivity,
                        "id.co.alrozo.feature.fund.wd.idr.ui.method_item.WithdrawMethodItemActivity",
                        withdrawMethodItemContract.toJSON()), null);
                return;
            }
        }
    }
}
