/*
 * Click handler for the deposit confirmation screen, where the action code picks between closing
 * the activity and opening a bank picker. For the picker it reads the bank list from the
 * activity's view model, uses the activity's stored bank position as the preselected item, and
 * sends the user's choice to a BankSelectedListener built around the same activity. All dialog
 * settings are assigned before show is called.
 */
package app.deposit2;

import android.view.View;

import app.api4.GeneralModel2;

import app.dialog.ItemListDialog;

import app.dca.setup.DepositDismissListener;

import id.co.alrozo.feature.wallet_idr.ui.deposit.confirmation.DepositConfirmationNoInvoiceActivity;
import id.co.alrozo.wallet_idr.R;

import java.util.ArrayList;
import java.util.List;

public final class DepositConfirmationClickListener implements View.OnClickListener {
    public final int action;
    public final DepositConfirmationNoInvoiceActivity activity;

    public DepositConfirmationClickListener(DepositConfirmationNoInvoiceActivity depositConfirmationNoInvoiceActivity, int i) {
        this.action = i;
        this.activity = depositConfirmationNoInvoiceActivity;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 closes the screen; every other value, not just 1, opens the bank list dialog.
        switch (this.action) {
            case 0:
                this.activity.finish();
                return;
            default: {
                DepositConfirmationNoInvoiceActivity activity = this.activity;
                List list = new ArrayList<>();
                List<GeneralModel2> bankList = activity.getViewModel().bankList.getValue();
                // When the LiveData holds no value yet, for example before the banks are loaded,
                // an empty list is used so the dialog never gets a null item list.
                List items = bankList != null ? bankList : list;
                String string = activity.getString(R.string.select_bank);
                BankSelectedListener listener = new BankSelectedListener(activity);
                int selectedBankPosition = activity.selectedBankPosition;
                DepositDismissListener labelFunction = new DepositDismissListener(2);
                ItemListDialog dialog = new ItemListDialog();
                dialog.setTitle(string);
                dialog.items = items;
                dialog.setOnItemSelected(listener);
                dialog.setCheckType("GENERAL_CHECK");
                // The position comes from the activity's selectedBankPosition field at click time,
                // so reopening the dialog reflects the last stored choice.
                dialog.selectedPosition = selectedBankPosition;
                dialog.description = null;
                dialog.dismissListener = labelFunction;
                dialog.setSearchHint(null);
                dialog.setShowSearch(false);
                // Showing goes through the activity's support fragment manager under the tag
                // "TAG_DIALOG".
                dialog.show(activity.getSupportFragmentManager(), "TAG_DIALOG");
                return;
            }
        }
    }
}
