/*
 * Runs one of two click actions chosen by kind, casting the target and two extra objects to what
 * that action needs. Kind 0 closes a bottom sheet and passes the date held in a DialogController
 * to a DateSetListener. Any other kind hands an EditTextValueView and two strings to its save
 * handler.
 */
package app.util;

import android.view.KeyEvent;
import android.view.View;

import app.dataflow.EditTextValueView;
import app.listeners.DateSetListener;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetClickListener implements View.OnClickListener {
    // Selects which action this listener performs.
    public final int kind;
    public final KeyEvent.Callback target;
    public final Object first;
    public final Object second;

    public BottomSheetClickListener(KeyEvent.Callback callback, Object first, Object second, int kind) {
        this.kind = kind;
        this.target = callback;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (kind) {
            case 0:
                {
                    BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) target;
                    DateSetListener listener = (DateSetListener) first;
                    DialogController controller = (DialogController) second;
                    bottomSheetDialog.dismiss();
                    // The controller's three feedback fields hold year, month and day, in that
                    // order, as DatePickerChangedListener writes them.
                    listener.onDateSet(controller.getFeedbackCount(), controller.getFeedbackIndex(), controller.getFeedbackValue());
                    return;
                }
            default:
                EditTextValueView.onSaveClicked((EditTextValueView) target, (String) first, (String) second);
                return;
        }
    }
}
