package app.datepicker

import androidx.fragment.app.FragmentManager

/**
 * The host of a StockRangeDatePicker: it supplies the fragment manager the date sheets are shown
 * in, and is told each picked start and end date (epoch milliseconds).
 */
interface DatePickerCallback {
    fun getFragmentManager(): FragmentManager

    fun onStartDateChanged(value: Long?)

    fun onEndDateChanged(value: Long?)
}
