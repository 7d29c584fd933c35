/*
 * Opens a date picker built around a Calendar set eighteen years before now, and on confirm writes
 * the chosen day into the fragment's birthDateCalendar, shows it as dd-MM-yyyy in etBirthDate and
 * saves that shown text through saveKycField.
 */
package id.co.alrozo.ui.main.account.verifykyc.formverification;

import android.view.View;

import app.network.ConfirmCallback;

import app.dialog3.AppHelper;
import app.dialog3.DialogHelper;

import id.co.alrozo.R;

import java.util.Calendar;

public final class BirthDateClickListener implements View.OnClickListener {
    public final FormVerificationFragment fragment;

    public BirthDateClickListener(FormVerificationFragment o) {
        this.fragment = o;
    }

    @Override
    public final void onClick(View v) {
        // Latest selectable birth date: 18 years ago.
        Calendar maxDate = Calendar.getInstance();
        // Calendar.add clamps the day, so on 29 February the result lands on 28 February eighteen
        // years back.
        maxDate.add(Calendar.YEAR, -18);

        DialogHelper.showDatePicker(this.fragment.getActivity(),
                this.fragment.getActivity().getString(R.string.choose_birth_date),
                maxDate,
                null,
                maxDate, new ConfirmCallback() {
                    @Override
                    public final void onDateSelected(int year, int month, int dayOfMonth) {
                        // The month goes straight into Calendar.MONTH, which counts from 0, so the
                        // picker must report it zero-based: 2 sets March.
                        fragment.birthDateCalendar.set(Calendar.YEAR, year);
                        fragment.birthDateCalendar.set(Calendar.MONTH, month);
                        fragment.birthDateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        fragment.etBirthDate.setText(AppHelper.formatDate("dd-MM-yyyy", fragment.birthDateCalendar.getTime()));
                        fragment.saveKycField(fragment.etBirthDate.getText().toString(), "SHARED_PREF_KEY_KYC_BIRTH_DATE");
                    }
                });
    }
}
