/*
 * Saves one KYC form field as the user types: after each change it passes the field's full current
 * text and its storage key to the fragment's saveKycField.
 */
package app.kyc.form;

import android.text.Editable;
import android.text.TextWatcher;

import id.co.alrozo.ui.main.account.verifykyc.formverification.FormVerificationFragment;

public final class FieldTextWatcher implements TextWatcher {
    public final FormVerificationFragment fragment;
    public final String fieldKey;

    public FieldTextWatcher(FormVerificationFragment fragment, String fieldKey) {
        this.fragment = fragment;
        this.fieldKey = fieldKey;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Only the after-change hook acts, so the saved value is the text after the edit is applied;
     * the other two hooks do nothing.
     */
    @Override
    public void afterTextChanged(Editable s) {
        FormVerificationFragment fragment = this.fragment;
        fragment.saveKycField(s.toString(), this.fieldKey);
    }
}
