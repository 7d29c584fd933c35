/*
 * Watches etOldPassword before each edit. count is the number of characters being replaced and
 * after is the number replacing them. A net gain above one sets the field back to its pre-edit
 * text s and moves the cursor to the end.
 */
package id.co.alrozo.ui.main.account.security.change_password;

import android.text.Editable;
import android.text.TextWatcher;

// Reverts insertions of more than one character, such as pastes
public final class OldPasswordWatcher implements TextWatcher {
    public final ChangePasswordActivity activity;

    public OldPasswordWatcher(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Typing one character gives 1 - 0 = 1 and is kept. Pasting "abc" over one selected
        // character gives 3 - 1 = 2 and triggers the reset. A same-length replacement gives 0 and
        // is kept.
        if (after - count > 1) {
            activity.etOldPassword.setText(s);
            activity.etOldPassword.setSelection(s.toString().length());
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}
