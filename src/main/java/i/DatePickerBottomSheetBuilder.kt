package i

import android.content.Context
import androidx.fragment.app.DialogFragment
import app.datepicker2.DatePickerSheet2
import java.util.Calendar
import java.util.Date

/**
 * Builds the date picker bottom sheet ([DatePickerSheet2]) from its settings: the title, the date
 * it opens at, the range it allows (epoch milliseconds) and the years, months, dates and days it
 * leaves out. [context] is not needed to build the sheet.
 */
class DatePickerBottomSheetBuilder(private val context: Context?) {
    var title: String? = null
    var initialMillis: Long = System.currentTimeMillis()
    var minMillis: Long = 0L
    var maxMillis: Long = System.currentTimeMillis()
    var excludedYears: List<Int> = emptyList()
    var excludedMonths: List<Int> = emptyList()
    var excludedDates: List<Long> = emptyList()
    var excludedDays: List<Int> = emptyList()
    var onDateSelected: (Date) -> Unit = {}

    fun build(): DialogFragment {
        val selected = Calendar.getInstance().apply { timeInMillis = initialMillis }
        return DatePickerSheet2(
            title.orEmpty(),
            Date(minMillis),
            Date(maxMillis),
            selected,
            excludedYears,
            excludedMonths,
            excludedDates,
            excludedDays,
            onDateSelected
        )
    }
}
