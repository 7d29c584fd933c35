/*
 * Gates a dialog's confirm action on its checkbox: a click while the box is unchecked does
 * nothing, and once it is checked the dialog is dismissed before the action listener runs. The
 * listener must be non-null.
 */
package dialog;

import android.app.Dialog;
import android.view.View;

import app.fund.views.CheckboxDialogBinding;
import app.listeners.ActionListener;

public final class BindingCheckClickListener implements View.OnClickListener {
    public final CheckboxDialogBinding binding;
    public final Dialog dialog;
    public final ActionListener listener;

    public BindingCheckClickListener(CheckboxDialogBinding binding, Dialog dialog, ActionListener listener) {
        this.binding = binding;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        if (binding.checkBox.isChecked()) {
            dialog.dismiss();
            listener.onAction();
        }
    }
}
