/*
 * Dismisses a bottom sheet on click, then tells the lifecycle listener: kind 0 calls onStop and
 * every other kind calls onStart, e.g. kind 1 or 5 both start. The sheet is always dismissed
 * before the listener runs.
 */
package app.ui.search;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.listeners.LifecycleListener;

public final class SheetConfirmClickListener implements View.OnClickListener {
    public final int kind;
    public final BottomSheetDialog sheet;
    public final LifecycleListener listener;

    public SheetConfirmClickListener(BottomSheetDialog sheet, LifecycleListener listener, int kind) {
        this.kind = kind;
        this.sheet = sheet;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                sheet.dismiss();
                listener.onStop();
                return;
            default:
                sheet.dismiss();
                listener.onStart();
                return;
        }
    }
}
