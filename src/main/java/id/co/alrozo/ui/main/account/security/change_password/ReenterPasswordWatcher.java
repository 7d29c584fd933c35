/*
 * Acts only in beforeTextChanged, and the other two callbacks are empty.
 */
package id.co.alrozo.ui.main.account.security.change_password;

import android.text.Editable;
import android.text.TextWatcher;

public final class ReenterPasswordWatcher implements TextWatcher {
    public final ChangePasswordActivity activity;

    public ReenterPasswordWatcher(ChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // after minus count is the edit's net growth: one typed character gives 1 and is left
        // alone, while a five-character paste gives 5, so the field is set back to its pre-change
        // text with the cursor at its end.
        if (after - count > 1) {
            this.activity.etReenterNewPassword.setText(charSequence);
            this.activity.etReenterNewPassword.setSelection(charSequence.toString().length());
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
