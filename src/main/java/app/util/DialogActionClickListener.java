/*
 * Runs one of three click actions chosen by kind, casting four untyped objects to what that action
 * needs. Kind 0 submits a rating dialog. Kind 1 closes a CommonDialogFragment's dialog in the way
 * its DialogType asks. Any other kind passes a switch layout, two strings and a result callback to
 * CustomSwitchLayout.persistSwitchState.
 */
package app.util;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import app.dialog.CommonDialogFragment;
import dialogmodel.DialogType;
import id.co.alrozo.ui.customs.CustomSwitchLayout;
import app.listeners.ResultListener;
import app.network.BoolResultCallback;

import kotlin.jvm.functions.Function0;

public final class DialogActionClickListener implements View.OnClickListener {
    // Selects which action this listener performs.
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public DialogActionClickListener(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (kind) {
            case 0:
                {
                    // The rating sits in a one-element array shared with RatingStarClickListener,
                    // which writes the one-based position of the tapped star into index 0.
                    int[] rating = (int[]) first;
                    DialogController controller = (DialogController) second;
                    ResultListener listener = (ResultListener) third;
                    EditText comment = (EditText) fourth;
                    // A value of 0 means no star has been tapped yet, so the click does nothing
                    // and the dialog stays open.
                    if (rating[0] > 0) {
                        controller.ratingDialog.dismiss();
                        listener.onResult(rating[0], comment.getText().toString());
                    }
                    return;
                }
            case 1:
                {
                    DialogType dialogType = (DialogType) first;
                    Function0 callback = (Function0) second;
                    CommonDialogFragment fragment = (CommonDialogFragment) third;
                    DialogInterface.OnDismissListener dismissListener = (DialogInterface.OnDismissListener) fourth;
                    // When the type overrides the close button, the optional callback runs first
                    // and the dialog is then always dismissed directly; the dismiss listener is
                    // not used on this path.
                    if (dialogType.isOverrideCloseButton) {
                        if (callback != null) {
                            callback.invoke();
                        }
                        fragment.requireDialog().dismiss();
                    } else {
                        Dialog dialog = fragment.requireDialog();
                        // Without a dismiss listener the dialog is closed here; with one, closing
                        // is left to that listener, which receives the dialog.
                        if (dismissListener == null) {
                            dialog.dismiss();
                        } else {
                            dismissListener.onDismiss(dialog);
                        }
                    }
                    return;
                }
            default:
                CustomSwitchLayout.persistSwitchState((CustomSwitchLayout) first, (String) second, (String) third, (BoolResultCallback) fourth);
                return;
        }
    }
}
