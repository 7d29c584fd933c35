/*
 * Shows a bottom sheet with day, month and year number pickers limited to the range
 * minDate..maxDate. onViewCreated fills the month and year pickers, then calls updateDayPicker,
 * which rebuilds the day picker from the selected month and year. The month picker may show only
 * part of the twelve names, so the code turns its selection back into a Calendar month by finding
 * the shown name in monthNames. The OK and close handlers get this sheet and read its binding and
 * monthNames.
 */
package app.datepicker2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding3.DialogDatePickerBinding
import app.util.setSafeClickListener
import id.co.alrozo.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Calendar

class DatePickerSheet() : BottomSheetDialogFragment() {
    lateinit var binding: DialogDatePickerBinding
    /**
     * Lazy because requireContext only works once the fragment is attached; index 0..11 matches
     * Calendar.MONTH, so indexOf turns a shown name into a Calendar month.
     */
    val monthNames by lazy {
        arrayOf(
            requireContext().resources.getString(R.string.January),
            requireContext().resources.getString(R.string.February),
            requireContext().resources.getString(R.string.March),
            requireContext().resources.getString(R.string.April),
            requireContext().resources.getString(R.string.May),
            requireContext().resources.getString(R.string.June),
            requireContext().resources.getString(R.string.July),
            requireContext().resources.getString(R.string.August),
            requireContext().resources.getString(R.string.September),
            requireContext().resources.getString(R.string.October),
            requireContext().resources.getString(R.string.November),
            requireContext().resources.getString(R.string.December)
        )
    }

    /**
     * January 1 of the year 80 years before now, keeping the current time of day.
     */
    @JvmField internal var minDate = Calendar.getInstance().apply {
        add(Calendar.YEAR, -80)
        set(Calendar.MONTH, 0)
        set(Calendar.DAY_OF_MONTH, 1)
    }
    /**
     * December 31 of the year 80 years after now.
     */
    @JvmField internal var maxDate = Calendar.getInstance().apply {
        add(Calendar.YEAR, 80)
        set(Calendar.MONTH, 11)
        set(Calendar.DAY_OF_MONTH, 31)
    }
    /**
     * Day-of-month numbers kept as strings, matched against each candidate day's toString and left
     * out of every month.
     */
    private val disabledDays = ArrayList<String>()

    fun updateDayPicker() {
        val selectedYear = binding.yearPicker.value
        // The picker value indexes the possibly sliced name array, so a slice starting at March
        // maps value 0 to "March" and then to 2.
        val selectedMonth =
            monthNames.indexOf(binding.monthPicker.displayedValues[binding.monthPicker.value])
        // Before the first fill displayedValues is null, so today's day of month is used as the
        // day to keep.
        val selectedDay = binding.dayPicker.displayedValues?.get(binding.dayPicker.value)
            ?: Calendar.getInstance().get(Calendar.DAY_OF_MONTH).toString()

        // Day is set to 1 so a current day such as 31 cannot roll a February into March and skew
        // getActualMaximum.
        val calendar = Calendar.getInstance().apply {
            set(Calendar.YEAR, selectedYear)
            set(Calendar.MONTH, selectedMonth)
            set(Calendar.DAY_OF_MONTH, 1)
        }
        Calendar.getInstance()

        // The month holding minDate starts at minDate's day; if minDate and maxDate share a month
        // number, the list becomes startDay..maxDate's day with no disabledDays filter.
        val dateList =
            if (selectedMonth == minDate.get(Calendar.MONTH) && selectedYear == minDate.get(Calendar.YEAR)) {
                val startDay = minDate.get(Calendar.DAY_OF_MONTH)
                var dateList = (startDay..minDate.getActualMaximum(Calendar.DAY_OF_MONTH)).filter {
                    it.toString() !in disabledDays
                }
                if (selectedMonth == minDate.get(Calendar.MONTH) && selectedMonth == maxDate.get(
                        Calendar.MONTH
                    )
                ) dateList = (startDay..maxDate.get(Calendar.DAY_OF_MONTH)).toList()
                dateList
            } else if (selectedMonth == maxDate.get(Calendar.MONTH) && selectedYear == maxDate.get(
                    Calendar.YEAR
                )
            ) {
                (1..maxDate.get(Calendar.DAY_OF_MONTH)).filter {
                    it.toString() !in disabledDays
                }
            } else {
                (calendar.getActualMinimum(Calendar.DAY_OF_MONTH)..calendar.getActualMaximum(
                    Calendar.DAY_OF_MONTH
                )).filter {
                    it.toString() !in disabledDays
                }
            }

        binding.dayPicker.apply {
            // Value and displayedValues are cleared before the bounds change so the old array is
            // never indexed with the new range.
            value = 0
            displayedValues = null
            minValue = 0
            maxValue = dateList.lastIndex
            displayedValues = dateList.map { it.toString() }.toTypedArray()

            // If the kept day is missing, an earlier day snaps to the first valid day and a later
            // one to the last: 31 in a 28-day month gives 28, and 3 below a minDate day of 10
            // gives 10.
            val defaultValue =
                if (selectedDay.toInt() < dateList.first()) dateList.first() else dateList.last()
            val validatedValue =
                dateList.firstOrNull { it.toString() == selectedDay } ?: defaultValue
            // NumberPicker values are list positions, not day numbers.
            value = dateList.indexOf(validatedValue)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, so it is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The lateinit binding is set here, so updateDayPicker and the click handlers work only
        // after onCreateView.
        binding = DialogDatePickerBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currentDate = Calendar.getInstance()

        // Without wrapping, scrolling stops at each end instead of jumping, for example from
        // December back to January with no change of year.
        binding.dayPicker.wrapSelectorWheel = false
        binding.monthPicker.wrapSelectorWheel = false
        binding.yearPicker.wrapSelectorWheel = false

        // If maxDate falls in a later year than now, the months run from minDate's month through
        // December; otherwise from the smaller to the larger of the two month numbers.
        if (maxDate.get(Calendar.YEAR) > currentDate.get(Calendar.YEAR)) {
            val monthNames = this.monthNames.sliceArray(minDate.get(Calendar.MONTH)..11)
            binding.monthPicker.apply {
                displayedValues = monthNames
                minValue = 0
                maxValue = monthNames.size - 1
                value = 0
            }
        } else {
            // For example, min month 9 and max month 2 give the range 2..9.
            val list = if (minDate.get(Calendar.MONTH) > maxDate.get(Calendar.MONTH)) maxDate.get(
                Calendar.MONTH
            )..minDate.get(Calendar.MONTH)
            else
                minDate.get(Calendar.MONTH)..maxDate.get(Calendar.MONTH)
            val monthNames = this.monthNames.sliceArray(list)
            binding.monthPicker.apply {
                displayedValues = monthNames
                minValue = 0
                maxValue = monthNames.size - 1
                value = 0
            }
        }

        binding.yearPicker.apply {
            minValue = minDate.get(Calendar.YEAR)
            maxValue = maxDate.get(Calendar.YEAR)
            value = currentDate.get(Calendar.YEAR)
        }

        minDate.get(Calendar.MONTH)
        // Runs after the month and year pickers are set up, because it reads both.
        updateDayPicker()

        binding.monthPicker.setOnValueChangedListener(OwnerValueListener(this))
        binding.yearPicker.setOnValueChangedListener(MonthYearPickerListener(this, 0))
        // The OK and close buttons both get this sheet.
        binding.btOk.setSafeClickListener(OkClickListener(this))
        binding.ivClose.setSafeClickListener(DismissClickListener(this))
    }
}
