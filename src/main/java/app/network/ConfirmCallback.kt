package app.network

/**
 * The date a date-picker dialog confirms (month as DatePicker gives it, from 0).
 */
public fun interface ConfirmCallback {
    public fun onDateSelected(year: Int, month: Int, dayOfMonth: Int)
}
