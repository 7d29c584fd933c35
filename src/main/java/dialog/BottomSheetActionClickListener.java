/*
 * Closes the given bottom sheet when its view is clicked. Every kind, whether 0, 1 or any other
 * value, reaches the same dismiss call, so kind does not change the outcome.
 */
package dialog;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetActionClickListener implements View.OnClickListener {
    public final int kind;
    public final BottomSheetDialog sheet;

    public BottomSheetActionClickListener(BottomSheetDialog sheet, int kind) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                sheet.dismiss();
                return;
            case 1:
                sheet.dismiss();
                return;
            default:
                sheet.dismiss();
                return;
        }
    }
}
