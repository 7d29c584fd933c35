/*
 * Watches the confirm-phone screen's PIN field and passes the typed text to the screen's
 * presenter, whose verifyPhone sends it; only the after-change callback acts.
 */
package confirmphone;

import android.text.Editable;
import android.text.TextWatcher;

import id.co.alrozo.ui.main.account.verify_phone_number.confirm_phone_number.AccountConfirmPhone;

/** Sends the PIN for verification as soon as all six digits are typed. */
public final class PinTextWatcher implements TextWatcher {

    public final AccountConfirmPhone activity;

    public PinTextWatcher(AccountConfirmPhone activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only a length of exactly six sends. Each edit that leaves six characters sends again,
        // such as deleting one digit and retyping it.
        if (editable.length() == 6) {
            activity.presenter.verifyPhone(editable.toString());
        }
    }
}
