/*
 * When a view is clicked, opens a bottom-sheet date picker for the end date, seeded from the
 * DatePickerView's shared config. The picked date goes to EndDatePickerCallback.
 */
package app.datepicker2

import android.view.View
import androidx.fragment.app.FragmentManager
import i.DatePickerBottomSheetBuilder
import id.co.alrozo.core.core_common.shared_component.datepicker.DatePickerView
import id.co.alrozo.core.core_common.shared_component.datepicker.EndDatePickerCallback

/**
 * Implementing (View) -> Unit lets an instance be passed wherever a click lambda is expected.
 */
internal class EndDateClickListener(
  private val view: DatePickerView,
  private val fragmentManager: FragmentManager
) : (View) -> Unit {

  override fun invoke(v: View) {
    DatePickerBottomSheetBuilder(null).apply {
      title = view.config.endDateDialogTitle
      initialMillis = view.config.selectedEndDate
      // The current start date is the lower bound, so the sheet cannot offer an end date before
      // the start.
      minMillis = view.config.selectedStartDate
      maxMillis = DatePickerView.maxEndDateOf(view)
      excludedYears = view.config.excludedYears
      excludedMonths = view.config.excludedMonths
      excludedDates = view.config.excludedDates
      excludedDays = view.config.excludedDays
      onDateSelected = EndDatePickerCallback(view)
    }
      .build()
      .show(fragmentManager, "end_date_picker_bottom_sheet_tag")
  }
}
