/*
 * Reacts to a gender radio selection in the KYC form. It resets a red tint on both buttons to dark
 * blue, maps the checked button to a gender code and saves that code through the fragment.
 */
package app.kyc.form;

import android.widget.RadioGroup;

import id.co.alrozo.R;
import id.co.alrozo.ui.main.account.verifykyc.formverification.FormVerificationFragment;
import androidx.core.content.ContextCompat;

public final class GenderRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final FormVerificationFragment fragment;

    public GenderRadioListener(FormVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FormVerificationFragment fragment = this.fragment;
        if (fragment.getContext() != null) {
            // The tint test compares references, so it passes only when the male button holds the
            // same red color state list object; both buttons are then reset together.
            if (fragment.rbMale.getButtonTintList() == ContextCompat.getColorStateList(fragment.getContext(), R.color.red)) {
                fragment.rbMale.setButtonTintList(ContextCompat.getColorStateList(fragment.getContext(), R.color.dark_blue));
                fragment.rbFemale.setButtonTintList(ContextCompat.getColorStateList(fragment.getContext(), R.color.dark_blue));
            }

        }
        // Any other id leaves the previous gender in place, and that previous value is still saved
        // below, so an earlier "m" is simply saved again.
        if (checkedId == R.id.rbMale) {
            fragment.gender = "m";
        } else if (checkedId == R.id.rbFemale) {
            fragment.gender = "f";
        }

        fragment.saveKycField(fragment.gender, "SHARED_PREF_KEY_KYC_GENDER");
    }
}
