/*
 * Dismisses a bottom sheet and calls the lifecycle listener's onStart on click, and the
 * constructor used fixes the order. The (sheet, listener) constructor sets kind 0, which dismisses
 * first, and the (listener, sheet) one sets kind 1, which notifies first. Both fields are used
 * unchecked, so neither may be null.
 */
package app.ui.search;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.listeners.LifecycleListener;

public final class SheetActionClickListener implements View.OnClickListener {
    public final int kind;
    public final BottomSheetDialog sheet;
    public final LifecycleListener listener;

    public SheetActionClickListener(BottomSheetDialog sheet, LifecycleListener listener) {
        this.kind = 0;
        this.sheet = sheet;
        this.listener = listener;
    }

    public SheetActionClickListener(LifecycleListener listener, BottomSheetDialog sheet) {
        this.kind = 1;
        this.listener = listener;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                sheet.dismiss();
                listener.onStart();
                return;
            default:
                listener.onStart();
                sheet.dismiss();
                return;
        }
    }
}
