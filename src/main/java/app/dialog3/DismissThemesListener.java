/*
 * Close-button handler for the themed bottom sheet; it dismisses the sheet and reports nothing to
 * any callback.
 */
package app.dialog3;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissThemesListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public DismissThemesListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
