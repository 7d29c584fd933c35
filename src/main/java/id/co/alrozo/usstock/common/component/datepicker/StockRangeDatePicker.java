package id.co.alrozo.usstock.common.component.datepicker;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.datepicker.DatePickerBottomSheet;
import app.datepicker.DatePickerCallback;
import app.datepicker.ShowEndDatePickerAction;
import app.datepicker.ShowStartDatePickerAction;
import binding.EditTextBinding;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Start / end date range of the stock history filters. Tapping a date opens a bottom-sheet picker;
 * the end date may run from the start date to the earlier of today and start + maxRange - 1 days.
 * Each change is reported to the update listener as epoch millis.
 */
public class StockRangeDatePicker extends LinearLayout {

    /** The two date fields. */
    public static final class Binding {
        @NonNull
        public final EditText startDateText;
        @NonNull
        public final EditText endDateText;

        Binding(@NonNull EditText startDateText, @NonNull EditText endDateText) {
            this.startDateText = startDateText;
            this.endDateText = endDateText;
        }
    }

    private static final String DATE_FORMAT = "dd MMM yyyy";

    @NonNull
    public final Binding binding;
    @NonNull
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();
    @NonNull
    public final DatePickerBottomSheet startSheet = new DatePickerBottomSheet();
    @NonNull
    public final DatePickerBottomSheet endSheet = new DatePickerBottomSheet();
    @Nullable
    public DatePickerCallback updateListener;
    @Nullable
    public Calendar startCalendar;
    @NonNull
    public Calendar endCalendar = endOfDay(Calendar.getInstance());
    /** Earliest start date: the 1st of January, ten years back. */
    @NonNull
    public Calendar minDate;
    /** Latest end date for the current start. */
    @NonNull
    public Calendar maxDate = Calendar.getInstance();
    /** Earliest end date: the start date once one is chosen. */
    @NonNull
    public Calendar endMinDate;
    @Nullable
    public String startTitle;
    @Nullable
    public String endTitle;
    private int maxRange = 30;

    public StockRangeDatePicker(Context context) {
        this(context, null);
    }

    public StockRangeDatePicker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        minDate = Calendar.getInstance();
        minDate.add(Calendar.YEAR, -10);
        minDate.set(Calendar.MONTH, Calendar.JANUARY);
        minDate.set(Calendar.DAY_OF_MONTH, 1);
        endMinDate = (Calendar) minDate.clone();

        TextView startLabel = new TextView(context);
        TextView endLabel = new TextView(context);
        EditText startText = dateField(context);
        EditText endText = dateField(context);
        ConstraintLayout row = new ConstraintLayout(context);
        LinearLayout fields = new LinearLayout(context);
        fields.setOrientation(HORIZONTAL);
        fields.addView(startText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        fields.addView(endText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        row.addView(fields, new ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        binding = new Binding(startText, endText);

        EditTextBinding fieldsBinding = new EditTextBinding(row, startText, endText, startLabel, endLabel);
        ShowStartDatePickerAction showStart = new ShowStartDatePickerAction(this, fieldsBinding);
        ShowEndDatePickerAction showEnd = new ShowEndDatePickerAction(this, fieldsBinding);
        startText.setOnClickListener(showStart::invoke);
        endText.setOnClickListener(showEnd::invoke);
        updateMaxDate();
    }

    private static EditText dateField(Context context) {
        EditText field = new EditText(context);
        // Read-only: a tap opens the picker instead of the keyboard.
        field.setFocusable(false);
        field.setInputType(InputType.TYPE_NULL);
        field.setCursorVisible(false);
        return field;
    }

    private static String format(Calendar calendar) {
        return new SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(calendar.getTime());
    }

    private static Calendar startOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private static Calendar endOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar;
    }

    /** The longest range in days, both ends counted (7 allows a start on the 1st and an end on the 7th). */
    public void setMaxRange(int days) {
        this.maxRange = days;
        updateMaxDate();
    }

    public DatePickerCallback getListener() {
        return updateListener;
    }

    public void setListener(DatePickerCallback listener) {
        this.updateListener = listener;
    }

    /** The start date picked in the sheet (month from 0), at the start of that day. */
    public void setStartDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        applyStart(startOfDay(calendar));
    }

    /** Restores a start date given in epoch millis. */
    public void setStartDate(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        applyStart(calendar);
    }

    /** Restores an end date given in epoch millis. */
    public void setEndDate(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        endCalendar = calendar;
        binding.endDateText.setText(format(calendar));
        if (updateListener != null) {
            updateListener.onEndDateChanged(calendar.getTimeInMillis());
        }
    }

    /**
     * Stores and shows the start, narrows the end's range to it, and pulls the end inside that
     * range when it falls outside.
     */
    private void applyStart(Calendar calendar) {
        startCalendar = calendar;
        binding.startDateText.setText(format(calendar));
        endMinDate = (Calendar) calendar.clone();
        updateMaxDate();
        if (updateListener != null) {
            updateListener.onStartDateChanged(calendar.getTimeInMillis());
        }
        if (binding.endDateText.length() > 0
                && (endCalendar.before(calendar) || endCalendar.after(maxDate))) {
            setEndDate(endOfDay((Calendar) maxDate.clone()).getTimeInMillis());
        }
    }

    /** The end may run to today or to start + maxRange - 1 days, whichever comes first. */
    private void updateMaxDate() {
        Calendar today = endOfDay(Calendar.getInstance());
        if (startCalendar == null) {
            maxDate = today;
            return;
        }
        Calendar limit = endOfDay((Calendar) startCalendar.clone());
        limit.add(Calendar.DAY_OF_YEAR, Math.max(0, maxRange - 1));
        maxDate = limit.before(today) ? limit : today;
    }
}
