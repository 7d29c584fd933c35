/*
 * Runs one of two actions when a dialog is shown, chosen by mode. Mode 0 gives a bottom sheet's
 * container a drawable background. Any other mode launches a coroutine on the main dispatcher and
 * hands it the shown dialog and the sheet dialog. The same listener field holds the dialog in both
 * cases and is cast to the type each branch needs.
 */
package dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import id.co.alrozo.R;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlinx.coroutines.Dispatchers;

import app.sheet.BaseBottomSheetDialog;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int mode;
    /**
     * Typed as OnCreateContextMenuListener, which android.app.Dialog implements; onShow casts it
     * back to Dialog or BaseBottomSheetDialog depending on mode.
     */
    public final View.OnCreateContextMenuListener listener;

    public DialogShowListener(View.OnCreateContextMenuListener onCreateContextMenuListener, int mode) {
        this.mode = mode;
        this.listener = onCreateContextMenuListener;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0:
                {
                    // Mode 0 looks up the Material design_bottom_sheet view inside this dialog,
                    // not inside dialogInterface.
                    Dialog dialog = (Dialog) this.listener;
                    dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)
                            .setBackgroundResource(R.drawable.dialog_background);
                    return;
                }
            default:
                {
                    // Any nonzero mode lands here, and the cast throws ClassCastException if the
                    // stored object is not a BaseBottomSheetDialog.
                    BaseBottomSheetDialog sheetDialog = (BaseBottomSheetDialog) this.listener;
                    // Launch on the main dispatcher
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new BaseBottomSheetDialog.ExpandSheetCoroutine(dialogInterface, sheetDialog, null));
                    return;
                }
        }
    }
}
