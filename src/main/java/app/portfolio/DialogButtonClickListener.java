/*
 * Click handler for a PeriodDialogFragment button: it passes the fragment's selected period to the
 * button's ValueListener, if one is set, and then dismisses the dialog when dismissOnClick is
 * true.
 */
package app.portfolio;

import android.app.Dialog;
import android.view.View;

import app.listeners.ValueListener;

import dialogmodel.ButtonType;

import kotlin.jvm.internal.Intrinsics;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final ButtonType button;
    public final PeriodDialogFragment dialog;
    public final boolean dismissOnClick;

    public DialogButtonClickListener(ButtonType buttonType, PeriodDialogFragment dialogFragment, boolean dismissOnClick) {
        this.button = buttonType;
        this.dialog = dialogFragment;
        this.dismissOnClick = dismissOnClick;
    }

    @Override
    public final void onClick(View it) {
        ButtonType button = this.button;
        PeriodDialogFragment this$0 = this.dialog;
        boolean dismissOnClick = this.dismissOnClick;
        int initialIndex = PeriodDialogFragment.INITIAL_INDEX;
        Intrinsics.checkNotNullParameter(button, "$button");
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        ValueListener listener = button.listener;
        if (listener != null) {
            // The listener runs before the dismissal, so a listener that throws leaves the dialog
            // open.
            listener.onValue(this$0.getSelectedPeriod());
        }

        if (dismissOnClick) {
            Dialog dialog = this$0.mDialog;
            if (dialog != null) {
                dialog.dismiss();
            } else {
                // mDialog is handled as a Kotlin lateinit property: if it is still null when
                // dismissal is asked for, this throws UninitializedPropertyAccessException, and
                // the throw null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("mDialog");
                throw null;
            }
        }
    }
}
