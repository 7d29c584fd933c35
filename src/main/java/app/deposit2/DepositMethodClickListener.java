package app.deposit2;

import android.view.View;

import app.api4.GeneralModel2;

import app.dialog.ItemListDialog;

import app.dca.setup.DepositDismissListener;

import id.co.alrozo.feature.wallet_idr.ui.deposit.confirmation.DepositConfirmationNoInvoiceActivity;
import id.co.alrozo.wallet_idr.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Click handler for the deposit confirmation screen, where the action code picks between a deposit
 * method picker and the image picker. For the picker it reads the method list from the activity's
 * view model, preselects the activity's stored method position, and hands the user's choice to a
 * MethodSelectedListener built around the same activity. All dialog settings are assigned before
 * show is called.
 */
public final class DepositMethodClickListener implements View.OnClickListener {
    public final int action;
    public final DepositConfirmationNoInvoiceActivity activity;

    public DepositMethodClickListener(DepositConfirmationNoInvoiceActivity depositConfirmationNoInvoiceActivity, int i) {
        this.action = i;
        this.activity = depositConfirmationNoInvoiceActivity;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 opens the method list; every other value starts the activity's image picker.
        switch (this.action) {
            case 0: {
                DepositConfirmationNoInvoiceActivity activity = this.activity;
                List list = new ArrayList<>();
                List<GeneralModel2> methodList = activity.getViewModel().depositMethodList.getValue();
                // A LiveData with no value yet yields an empty list, so the dialog is never given
                // null items.
                List items = methodList != null ? methodList : list;
                String string = activity.getString(R.string.select_deposit_method);
                MethodSelectedListener listener = new MethodSelectedListener(activity);
                // The position is read at click time from the activity's selectedMethodPosition
                // field, so a reopened dialog reflects the last stored choice.
                int selectedMethodPosition = activity.selectedMethodPosition;
                DepositDismissListener labelFunction = new DepositDismissListener(2);
                ItemListDialog dialog = new ItemListDialog();
                dialog.setTitle(string);
                dialog.items = items;
                dialog.setOnItemSelected(listener);
                dialog.setCheckType("GENERAL_CHECK");
                dialog.selectedPosition = selectedMethodPosition;
                dialog.description = null;
                dialog.dismissListener = labelFunction;
                dialog.setSearchHint(null);
                dialog.setShowSearch(false);
                dialog.show(activity.getSupportFragmentManager(), "TAG_DIALOG");
                return;
            }
            default:
                // The picker is reached through the activity's imagePicker field.
                this.activity.imagePicker.launchPicker();
                return;
        }
    }
}
