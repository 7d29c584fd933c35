/*
 * When a view is clicked, opens a bottom-sheet date picker for the start date, bounded by the
 * config's minimumDate and maximumDate. The picked date goes to StartDatePickerCallback.
 */
package app.datepicker2

import android.view.View
import androidx.fragment.app.FragmentManager
import i.DatePickerBottomSheetBuilder
import id.co.alrozo.core.core_common.shared_component.datepicker.DatePickerView
import id.co.alrozo.core.core_common.shared_component.datepicker.StartDatePickerCallback

internal class StartDateClickListener(
  private val view: DatePickerView,
  private val fragmentManager: FragmentManager
) : (View) -> Unit {

  override fun invoke(v: View) {
    DatePickerBottomSheetBuilder(null).apply {
      title = view.config.startDateDialogTitle
      initialMillis = view.config.selectedStartDate
      // The !! throws a NullPointerException if minimumDate is still null, so it must be set
      // before this listener fires.
      minMillis = view.config.minimumDate!!
      maxMillis = view.config.maximumDate
      excludedYears = view.config.excludedYears
      excludedMonths = view.config.excludedMonths
      excludedDates = view.config.excludedDates
      excludedDays = view.config.excludedDays
      onDateSelected = StartDatePickerCallback(view)
    }
      .build()
      .show(fragmentManager, "start_date_picker_bottom_sheet_tag")
  }
}
