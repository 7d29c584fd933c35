// Branch moved out of ClickDispatcher: no caller builds investment.ClickDispatcher with id 3 (the
// no-invoice deposit confirmation builds its own pickers: adapter.ClickDispatcher,
// depositconfirm.NoInvoiceInputClickListener), and it reads members that screen no longer has
// (viewModel.depositMethods, lastStep); this file stays out of the build.
package investment;

import app.deposit2.DepositDismissListener;
import app.deposit2.ItemSelectListener;
import app.dialog.ItemListDialog;
import id.co.alrozo.feature.wallet_idr.ui.deposit.confirmation.DepositConfirmationNoInvoiceActivity;
import id.co.alrozo.wallet_idr.R;

import java.util.ArrayList;
import java.util.List;

final class ClickDispatcherUnbuiltBranches {
    Object target;

    void onClick(int actionId) {
        switch (actionId) {
            case 3: {
                final DepositConfirmationNoInvoiceActivity activity = (DepositConfirmationNoInvoiceActivity) this.target;
                final ArrayList list2 = new ArrayList();
                // If no methods are set yet, an empty list is shown rather than passing null to
                // the dialog.
                List methods = activity.getViewModel().depositMethods.getValue();
                if (methods == null) {
                    methods = list2;
                }
                final String string5 = activity.getString(R.string.select_method);
                final ItemSelectListener itemSelectListener = new ItemSelectListener(activity);
                final int lastStep = activity.lastStep;
                final int n = 1;
                final DepositDismissListener depositDismissListener = new DepositDismissListener(n);
                final ItemListDialog itemListDialog = new ItemListDialog();
                itemListDialog.title = string5;
                itemListDialog.items = methods;
                itemListDialog.itemSelectListener = itemSelectListener;
                itemListDialog.checkType = "GENERAL_CHECK";
                // Preselects the row at the activity's lastStep.
                itemListDialog.selectedPosition = lastStep;
                itemListDialog.subtitle = null;
                itemListDialog.dismissListener = depositDismissListener;
                itemListDialog.cancelListener = null;
                itemListDialog.showSearch = false;
                itemListDialog.show(activity.getSupportFragmentManager(), "TAG_DIALOG");
                return;
            }
        }
    }
}
