/*
 * Shows a bottom-sheet dialog with day, month and year NumberPickers limited to the span from
 * minDate to maxDate, leaving out the day numbers listed in excludedDays. The fields and
 * setDateRange are read in onViewCreated, so they shape the first lists only when set before the
 * view is built. onViewCreated fills the month and year pickers, restores selectedDate, then wires
 * listeners: a month change calls updateDays, and a year change calls updateDays and updateMonths.
 * The month picker's value is a position in a slice of monthNames, turned back into a 0-based
 * month by looking the shown name up in monthNames.
 */
package app.datepicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding3.DialogDatePickerBinding
import app.listeners.ConfirmListener
import app.util.setSafeClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import id.co.alrozo.R
import java.util.Calendar

class DatePickerBottomSheet : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; as it is lateinit, any read before then throws, including reads
     * from updateDays and OkClickAction.
     */
    lateinit var binding: DialogDatePickerBinding
    /**
     * Entries follow Calendar's month numbering, with JANUARY at index 0, so indexOf on a shown
     * name gives back the month number. Built on first use with requireContext, which throws if
     * the fragment is not attached.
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
     * Day-of-month numbers as strings, matched against each day's toString; an entry such as "5"
     * removes the 5th from every month and year.
     */
    val excludedDays = arrayListOf<String>()

    /**
     * When null, the year picker starts at the current year and the day picker is not filled until
     * updateDays runs.
     */
    var selectedDate: Calendar? = null
    var dayLimit: Int = 29

    /**
     * Notified from onViewCreated each time the view is built, not from the OK button; OK reports
     * through listener instead.
     */
    var calendarCallback: ConfirmListener? = null
    /**
     * Default lower bound: January 1st of the year 80 years back, keeping the current time of day.
     */
    private var minDate: Calendar = Calendar.getInstance().apply {
        add(Calendar.YEAR, -80)
        set(Calendar.MONTH, Calendar.JANUARY)
        set(Calendar.DAY_OF_MONTH, 1)
    }
    private var maxDate: Calendar = Calendar.getInstance().apply {
        // Default to 80 years in the future
        add(Calendar.YEAR, 80)
        set(Calendar.MONTH, Calendar.DECEMBER)
        set(Calendar.DAY_OF_MONTH, 31)
    }
    /**
     * Replaces the title text only when non-null; otherwise the layout's own text stays.
     */
    var title: String? = null

    companion object {
        const val DEFAULT_STYLE = STYLE_NORMAL
    }

    /**
     * Stores the caller's Calendar objects, not copies, so the month shift below also changes the
     * minDate the caller passed in. Call it after filling excludedDays, since the check reads that
     * list, and before the view is built.
     */
    fun setDateRange(minDate: Calendar, maxDate: Calendar) {
        this.minDate = minDate
        this.maxDate = maxDate

        // Runs from minDate's day to the length of minDate's month. If
        // every day in that span is excluded, minDate moves to the 1st of the next month. Example:
        // day 30 in a 30-day month with "30" excluded.
        val daysInRange =
            (this.minDate.get(Calendar.DAY_OF_MONTH)..this.minDate
                .getActualMaximum(Calendar.DAY_OF_MONTH)).filter { !excludedDays.contains(it.toString()) }
        if (daysInRange.isEmpty()) {
            this.minDate.add(Calendar.MONTH, 1)
            this.minDate.set(Calendar.DAY_OF_MONTH, 1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate.
        setStyle(DEFAULT_STYLE, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Not attached to container; the dialog fragment adds the returned root itself.
        binding = DialogDatePickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currentDate = Calendar.getInstance()

        // Asks each picker not to wrap from its last entry round to its first.
        binding.pickerDay.setWrapSelectorWheel(false)
        binding.monthPicker.setWrapSelectorWheel(false)
        binding.yearPicker.setWrapSelectorWheel(false)

        // The initial month list depends on whether the range reaches past the current year; in
        // both branches position 0 is selected.
        if (maxDate.get(Calendar.YEAR) > currentDate.get(Calendar.YEAR)) {
            // The picker value is a position in this slice, not a month number. With minDate in
            // March, position 0 shows March in minDate's year; later years start at January.
            val monthFromQ3 = (if (currentDate.get(Calendar.YEAR) > minDate.get(Calendar.YEAR)) 0 else minDate.get(Calendar.MONTH))..11
            val filteredMonths = monthNames.sliceArray(monthFromQ3)
            binding.monthPicker.apply {
                displayedValues = filteredMonths
                minValue = 0
                maxValue = filteredMonths.size - 1
                value = 0
            }
        } else {
            // The shown year is maxDate's: its months run to maxDate's month, from minDate's month
            // when both dates share that year and from January otherwise.
            val minMonthRange = when {
                minDate.get(Calendar.YEAR) < maxDate.get(Calendar.YEAR) -> 0..maxDate.get(Calendar.MONTH)
                else -> minDate.get(Calendar.MONTH)..maxDate.get(Calendar.MONTH)
            }
            val filteredMonthsQ = monthNames.sliceArray(minMonthRange)
            binding.monthPicker.apply {
                displayedValues = filteredMonthsQ
                minValue = 0
                maxValue = filteredMonthsQ.size - 1
                value = 0
            }
        }

        // Set year range from minDate to maxDate
        binding.yearPicker.apply {
            // Unlike the month picker, year values are the years themselves, so no mapping is
            // needed.
            minValue = minDate.get(Calendar.YEAR)
            maxValue = maxDate.get(Calendar.YEAR)
        }

        if (selectedDate == null) {
            // Only the year is set here; the month stays at position 0.
            binding.yearPicker.value = currentDate.get(Calendar.YEAR)
        }

        // Set selected date if available
        selectedDate?.let {
            val day = it.get(Calendar.DAY_OF_MONTH)
            val month = it.get(Calendar.MONTH)
            val year = it.get(Calendar.YEAR)

            //set date picker
            val daysInMonth =
                if (month == currentDate.get(Calendar.MONTH) && year == currentDate
                        .get(Calendar.YEAR)
                ) {
                (it.getMinimum(Calendar.DAY_OF_MONTH)..day).filter { !excludedDays.contains(it.toString()) }
            } else {
                if (minDate.get(Calendar.DAY_OF_MONTH) > it.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                    (minDate.getActualMinimum(Calendar.DAY_OF_MONTH)..it.getActualMaximum(Calendar.DAY_OF_MONTH)).filter { !excludedDays.contains(it.toString()) }
                } else {
                    (minDate.get(Calendar.DAY_OF_MONTH)..it.getActualMaximum(Calendar.DAY_OF_MONTH)).filter { !excludedDays.contains(it.toString()) }
                }
            }
            binding.pickerDay.apply {
                displayedValues = daysInMonth.map { it.toString() }.toTypedArray()
                minValue = 0
                maxValue = daysInMonth.size.minus(1)
                value =
                    displayedValues.indexOf(day.toString())
            }
            binding.monthPicker.apply {
                // Moves the month picker to the selected month's position within the slice built
                // above.
                value = displayedValues.indexOf(monthNames[month])
            }
            binding.yearPicker.apply {
                value = year
            }

            // The month list above was built around the current year, so for any other year it is
            // rebuilt for the selected year and the days are recomputed. In the current year both
            // lists stay as they are.
            if (year != currentDate.get(Calendar.YEAR)) {
                // In maxDate's year the month position returns to 0, the first month of the slice.
                if (year == maxDate.get(Calendar.YEAR)) {
                    val minMonth = minDate.get(Calendar.MONTH)
                    val maxMonth = maxDate.get(Calendar.MONTH)

                    val filteredMonths = if (year == minDate.get(Calendar.YEAR)) {
                        monthNames.sliceArray(minMonth..maxMonth)
                    } else {
                        monthNames.sliceArray(0..maxMonth)
                    }

                    binding.monthPicker.apply {
                        // Setting value to 0 before swapping the list keeps the old position from
                        // falling outside the new, possibly shorter list; the full names stay
                        // shown until maxValue fits it.
                        displayedValues = monthNames
                        value = 0
                        minValue = 0
                        maxValue = filteredMonths.size - 1
                        displayedValues = filteredMonths
                    }

                } else if (year > minDate.get(Calendar.YEAR) && year < maxDate.get(Calendar.YEAR)) {
                    val fullYearRange = 0..11
                    val filteredMonths = monthNames.sliceArray(fullYearRange)
                    binding.monthPicker.apply {
                        displayedValues = filteredMonths
                        value = 0
                        minValue = 0
                        maxValue = filteredMonths.size - 1
                    }
                } else if (year == minDate.get(Calendar.YEAR)) {
                    val monthRange = minDate.get(Calendar.MONTH)..11
                    val filteredMonths = monthNames.sliceArray(monthRange)
                    // Keeps the selected month: with minDate in March and a May date, the slice
                    // starts at March, so the index is 2.
                    val selectedMonthIndex = filteredMonths.indexOf(monthNames[month])

                    binding.monthPicker.apply {
                        displayedValues = monthNames
                        minValue = 0
                        maxValue = filteredMonths.size - 1
                        value = selectedMonthIndex
                        displayedValues = filteredMonths
                    }
                }

                // updateDays reads the month and year just set and rebuilds the day list from
                // them.
                updateDays()
            }
        }

        title?.let { binding.titleText.text = it }
        if (minDate.get(Calendar.MONTH) == Calendar.DECEMBER) {
            calendarCallback?.onCancel()
        }
        // Runs each time the view is built, before the user picks anything; onCancel comes first
        // only when minDate's month is December.
        calendarCallback?.onConfirm()

        // Picker value change listeners
        binding.monthPicker.setOnValueChangedListener { _, _, _ ->
            updateDays()
        }

        // updateMonths ends with its own updateDays, so the days are rebuilt twice; the first pass
        // pairs the new year with the previous month list.
        binding.yearPicker.setOnValueChangedListener { _, oldVal, newVal ->
            // Update days whenever year changes
            updateDays()
            updateMonths()
        }

        // OkClickAction reports the picked date to listener and dismisses the sheet;
        // CloseClickAction only dismisses.
        binding.btOk.setSafeClickListener(OkClickAction(this))

        binding.ivClose.setSafeClickListener(CloseClickAction(this))
    }

    /**
     * Recomputes the allowed days for the picked month and year and reloads the day picker,
     * keeping the picked day when it is still allowed. The allowed list must not be empty, since
     * its first and last entries are read.
     */
    fun updateDays() {
        val selectedYear = binding.yearPicker.value
        val selectedMonth = monthNames.indexOf(
            binding.monthPicker.displayedValues[binding.monthPicker.value]
        )
        // displayedValues is null when the day picker was never filled, as when there is no
        // selectedDate; the raw value is then used as the day text.
        val selectedDay = binding.pickerDay.displayedValues?.get(binding.pickerDay.value)
            ?: binding.pickerDay.value.toString()

        // Day 1 keeps the date inside the chosen month, so getActualMaximum reports that month's
        // length. Keeping today's day, say the 31st, in a 30-day month would roll over into the
        // next month.
        val calendar = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.YEAR, selectedYear)
            set(Calendar.MONTH, selectedMonth)
        }

        val calendarCurrent = Calendar.getInstance()

        // In minDate's month, days start at minDate's day. If that month is also maxDate's
        // month and year, they end at maxDate's day.
        val daysInMonth = if (selectedMonth == minDate.get(Calendar.MONTH) && selectedYear == minDate.get(Calendar.YEAR)) {
            // minDate29 holds the length of minDate's month, so daysFromMin runs from minDate's
            // day to that month's end.
            val minDate29 = minDate.getActualMaximum(Calendar.DAY_OF_MONTH)
            val minDateDays = minDate.get(Calendar.DAY_OF_MONTH)

            val daysFromMin = ( minDateDays.. minDate29).filter { !excludedDays.contains(it.toString()) }

            if (selectedMonth == maxDate.get(Calendar.MONTH) && selectedYear == maxDate.get(Calendar.YEAR)) {
                ( minDateDays..maxDate.get(Calendar.DAY_OF_MONTH)).filter { !excludedDays.contains(it.toString()) }
            } else {
                daysFromMin
            }
        } else {
            // Outside minDate's month, maxDate's month ends at maxDate's day, and any other month
            // runs through its full length.
            if (selectedMonth == maxDate.get(Calendar.MONTH) && selectedYear == maxDate.get(Calendar.YEAR)) {
                (1..maxDate.get(Calendar.DAY_OF_MONTH)).filter { !excludedDays.contains(it.toString()) }
            } else {
                (calendar.getActualMinimum(Calendar.DAY_OF_MONTH)..calendar.getActualMaximum(Calendar.DAY_OF_MONTH)).filter { !excludedDays.contains(it.toString()) }
            }
        }

        // Resetting value and clearing displayedValues before changing maxValue keeps the picker
        // from indexing the old array past its end. Going from 28 entries to 31, maxValue 30 would
        // otherwise read index 30 of a 28-item array.
        binding.pickerDay.value = 0
        binding.pickerDay.displayedValues = null
        binding.pickerDay.minValue = 0
        binding.pickerDay.maxValue = daysInMonth.size.minus(1)
        binding.pickerDay.displayedValues = daysInMonth.map { it.toString() }.toTypedArray()
        // A day that is no longer allowed is clamped: below the first allowed day it becomes that
        // day, otherwise it becomes the last. Moving from the 31st to a 30-day month gives 30; day
        // 2 when minDate starts on the 10th gives 10.
        val newSelectedDay =
            if (selectedDay.toInt() < daysInMonth.first()) daysInMonth.first() else daysInMonth.last()
        binding.pickerDay.value = daysInMonth.indexOf(
            daysInMonth.find { it.toString() == selectedDay } ?: newSelectedDay
        )
    }

    /**
     * Rebuilds the month list for the picked year, then the days. when takes the first match, so
     * when minDate and maxDate share a year, the maxDate branch gives minDate's month through
     * maxDate's month. Years outside the range leave the list unchanged.
     */
    fun updateMonths() {
        val selectedYear = binding.yearPicker.value

        when (selectedYear) {
            maxDate.get(Calendar.YEAR) -> {
                val minMonth = minDate.get(Calendar.MONTH)
                val maxMonth = maxDate.get(Calendar.MONTH)

                if (selectedYear == minDate.get(Calendar.YEAR)) {
                    monthNames.sliceArray(minMonth..maxMonth)
                } else {
                    monthNames.sliceArray(0..maxMonth)
                }.also {
                    binding.monthPicker.apply {
                        // The full names stay shown until maxValue fits the slice.
                        displayedValues = monthNames
                        value = 0
                        minValue = 0
                        maxValue = it.size - 1
                        displayedValues = it
                    }
                }
            }

            in (minDate.get(Calendar.YEAR) + 1) until maxDate.get(Calendar.YEAR) -> {
                monthNames.sliceArray(0..11).also {
                    binding.monthPicker.apply {
                        displayedValues = it
                        value = 0
                        minValue = 0
                        maxValue = it.size - 1
                    }
                }
            }

            minDate.get(Calendar.YEAR) -> {
                monthNames.sliceArray(minDate.get(Calendar.MONTH)..11).also {
                    binding.monthPicker.apply {
                        displayedValues = monthNames
                        minValue = 0
                        maxValue = it.size - 1
                        // In minDate's year the selection jumps to the slice's last entry,
                        // December.
                        value = it.size - 1
                        displayedValues = it
                    }

                }
            }

            else -> {}
        }
        updateDays()
    }

    /**
     * Receives the date from OkClickAction, with the month as a 0-based index into monthNames.
     */
    var listener: OnDateSelectedListener? = null

    interface OnDateSelectedListener {
        fun onDateSelected(year: Int, month: Int, day: Int)
    }
}
