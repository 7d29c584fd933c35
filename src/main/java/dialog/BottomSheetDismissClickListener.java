/*
 * Dismisses a bottom sheet on click and then, when skipCallback is false and listener is non-null,
 * runs the listener's action. The constructor takes only the sheet and the flag and stores null as
 * listener.
 */
package dialog;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.listeners.ActionListener;

public final class BottomSheetDismissClickListener implements View.OnClickListener {
    public final BottomSheetDialog sheet;
    public final boolean skipCallback;
    public final ActionListener listener;

    public BottomSheetDismissClickListener(BottomSheetDialog sheet, boolean skipCallback) {
        this.sheet = sheet;
        this.skipCallback = skipCallback;
        this.listener = null;
    }

    @Override
    public final void onClick(View view) {
        sheet.dismiss();
        if (!skipCallback && listener != null) {
            listener.onAction();
        }
    }
}
