/*
 * Dismisses the held bottom sheet on click. The switch on kind has three branches, and each
 * performs only that dismiss, so 0, 1 and any other kind behave alike.
 */
package dialog;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetCloseClickListener implements View.OnClickListener {
    public final int kind;
    public final BottomSheetDialog sheet;

    public BottomSheetCloseClickListener(BottomSheetDialog sheet, int kind) {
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
