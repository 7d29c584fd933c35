package app.dialog3;

import android.app.Dialog;
import android.view.View;

import app.network.ConfirmCallback;

/**
 * The OK button of DialogHelper's date dialog: closes the dialog, then hands the picked date
 * (DialogHelper's selectedYear, selectedMonth zero-based, selectedDay, kept by
 * DateChangedListener) to the callback.
 */
public final class DiffCallback implements View.OnClickListener {
    public final Dialog dialog;
    public final ConfirmCallback callback;

    public DiffCallback(Dialog dialog, ConfirmCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        if (callback != null) {
            callback.onDateSelected(DialogHelper.selectedYear, DialogHelper.selectedMonth, DialogHelper.selectedDay);
        }
    }
}
