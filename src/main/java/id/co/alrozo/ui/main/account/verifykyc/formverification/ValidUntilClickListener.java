/*
 * Opens a date picker, passing it the fragment's validUntilCalendar, a fresh Calendar for the
 * current moment and null. On confirm it writes the chosen day back into validUntilCalendar, shows
 * it as dd-MM-yyyy in etValidUntil and saves that shown text through saveKycField under the
 * valid-until key.
 */
package id.co.alrozo.ui.main.account.verifykyc.formverification;

import android.view.View;

import app.network.ConfirmCallback;

import app.dialog3.AppHelper;
import app.dialog3.DialogHelper;

import id.co.alrozo.R;

import java.util.Calendar;

public final class ValidUntilClickListener implements View.OnClickListener {
    public final FormVerificationFragment fragment;

    public ValidUntilClickListener(FormVerificationFragment o) {
        this.fragment = o;
    }

    @Override
    public final void onClick(View v) {
        DialogHelper.showDatePicker(this.fragment.getActivity(),
                this.fragment.getActivity().getString(R.string.choose_date),
                this.fragment.validUntilCalendar,
                Calendar.getInstance(),
                null, new ConfirmCallback() {
                    @Override
                    public final void onDateSelected(int year, int month, int dayOfMonth) {
                        // Calendar recomputes its fields only at getTime, so setting the month
                        // before the day cannot roll over midway: moving from 31 January to 15
                        // February never passes through 31 February.
                        fragment.validUntilCalendar.set(Calendar.YEAR, year);
                        fragment.validUntilCalendar.set(Calendar.MONTH, month);
                        fragment.validUntilCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        fragment.etValidUntil.setText(AppHelper.formatDate("dd-MM-yyyy", fragment.validUntilCalendar.getTime()));
                        fragment.saveKycField(fragment.etValidUntil.getText().toString(), "SHARED_PREF_KEY_KYC_VALID_UNTIL");
                    }
                });
    }
}
