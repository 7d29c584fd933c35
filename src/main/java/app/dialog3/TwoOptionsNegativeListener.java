/*
 * Negative-button handler for showTwoOptionsDialog: it dismisses the bottom sheet first and then
 * calls onNegative, so the sheet is already closing when the callback runs.
 */
package app.dialog3;

import android.view.View;

import app.network.TwoOptionCallback;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class TwoOptionsNegativeListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final TwoOptionCallback callback;

    public TwoOptionsNegativeListener(BottomSheetDialog dialog, TwoOptionCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        this.callback.onNegative();
    }
}
