/*
 * On a click on the birth-date field, opens a date picker with the activity's calendar and a date
 * 18 years before now. A picked date is written back into that calendar and shown in the field.
 */
package id.co.alrozo.ui.main.account.profile.additionalprofile;

import android.view.View;

import app.dialog3.AppHelper;
import app.dialog3.DatePickerHelper;
import app.network.ConfirmCallback;

import id.co.alrozo.R;

import java.util.Calendar;

public final class BirthDatePickerClickListener implements View.OnClickListener
{
    public final AdditionalProfileActivity activity;

    public BirthDatePickerClickListener(AdditionalProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        Calendar maxDate = Calendar.getInstance();
        // Eighteen years back from now. If today's day does not exist in that year, Calendar.add
        // clamps it to the month's last day.
        maxDate.add(Calendar.YEAR, -18);

        DatePickerHelper.showDatePicker(
                activity,
                activity.getString(R.string.choose_birth_date),
                activity.birthDateCalendar,
                null,
                maxDate,
                new ConfirmCallback() {
                    @Override
                    public void onDateSelected(int year, int month, int dayOfMonth) {
                        activity.birthDateCalendar.set(Calendar.YEAR, year);
                        // The picker's month goes straight into Calendar.MONTH, which counts
                        // January as 0.
                        activity.birthDateCalendar.set(Calendar.MONTH, month);
                        activity.birthDateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        // Shown as a two-digit day, the full month name and a four-digit year.
                        activity.etBirthDate.setText(
                                AppHelper.formatDate("dd MMMM yyyy", activity.birthDateCalendar.getTime())
                        );
                    }
                }
        );
    }
}
