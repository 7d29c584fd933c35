/*
 * Mutable settings for a start and end date picker: date bounds and current selections as epoch
 * milliseconds, lists of excluded values, dialog titles and error messages, which the click
 * listeners read.
 */
package app.datepicker2

import java.util.Calendar

/**
 * Each Calendar.getInstance() default is evaluated per construction, so maximumDate and both
 * selections start at creation time; minimumDate defaults to null.
 */
data class DatePickerConfig(
  var isShowEndDate: Boolean? = null,
  var minimumDate: Long? = null,
  var maximumDate: Long = Calendar.getInstance().timeInMillis,
  var selectedStartDate: Long = Calendar.getInstance().timeInMillis,
  var selectedEndDate: Long = Calendar.getInstance().timeInMillis,
  var rangeDate: Int? = null,
  var dateFormat: String? = null,
  var excludedYears: List<Int> = emptyList(),
  var excludedMonths: List<Int> = emptyList(),
  var excludedDates: List<Long> = emptyList(),
  var excludedDays: List<Int> = emptyList(),
  var startDateDialogTitle: String? = null,
  var endDateDialogTitle: String? = null,
  var prohibitedDays: List<Int> = emptyList(),
  var startDateErrorMessage: String? = null,
  var endDateErrorMessage: String? = null,
)
