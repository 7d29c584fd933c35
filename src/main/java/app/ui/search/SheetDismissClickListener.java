/*
 * Dismisses a bottom sheet on click and then, unless skipCallback is true, runs the action
 * listener. The dismiss always happens; a null listener just means no callback, e.g. (sheet,
 * false, null) only closes the sheet.
 */
package app.ui.search;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.listeners.ActionListener;

public final class SheetDismissClickListener implements View.OnClickListener {
    public final BottomSheetDialog sheet;
    public final boolean skipCallback;
    public final ActionListener listener;

    public SheetDismissClickListener(BottomSheetDialog sheet, boolean skipCallback, ActionListener listener) {
        this.sheet = sheet;
        this.skipCallback = skipCallback;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        sheet.dismiss();
        if (!skipCallback && listener != null) {
            listener.onAction();
        }
    }
}
