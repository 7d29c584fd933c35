package app.dialog3;

import androidx.fragment.app.FragmentActivity;

import app.network.ConfirmCallback;

import java.util.Calendar;

/** The bottom-sheet date picker under the name the profile screens use; DialogHelper draws it. */
public final class DatePickerHelper {
    private DatePickerHelper() {
    }

    public static void showDatePicker(FragmentActivity activity, String message, Calendar now,
            Calendar minDate, Calendar maxDate, ConfirmCallback callback) {
        DialogHelper.showDatePicker(activity, message, now, minDate, maxDate, callback);
    }
}
