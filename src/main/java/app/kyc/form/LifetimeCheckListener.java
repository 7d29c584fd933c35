/*
 * Handles the lifetime-validity checkbox of the KYC form. Checking it stores "1" and disables the
 * valid-until field, and unchecking stores "0" and enables the field again. Either value is then
 * saved under the lifetime key.
 */
package app.kyc.form;

import android.widget.CompoundButton;

import androidx.fragment.app.p_2;

import id.co.alrozo.R;
import id.co.alrozo.ui.main.account.verifykyc.formverification.FormVerificationFragment;

public final class LifetimeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final FormVerificationFragment fragment;

    public LifetimeCheckListener(FormVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        FormVerificationFragment fragment = this.fragment;
        // The background call needs a context, so it is skipped when the fragment has none; the
        // lifetime value is still updated and saved.
        if (fragment.getContext() != null) {
            p_2.l(fragment, R.drawable.bg_form_style_2, fragment.etValidUntil);
        }

        if (isChecked) {
            fragment.lifetime = "1";
            fragment.etValidUntil.setEnabled(false);
        } else {
            fragment.lifetime = "0";
            fragment.etValidUntil.setEnabled(true);
        }
        fragment.saveKycField(fragment.lifetime, "SHARED_PREF_KEY_KYC_LIFETIME");
    }
}
