package app.datepicker2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding3.DialogDatePickerBinding
import app.calendar.CalendarHelper
import app.util.setSafeClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import id.co.alrozo.R
import java.util.Calendar
import java.util.Date

/**
 * Bottom sheet date picker 2
 *
 * @property title the title for date picker
 */
class DatePickerSheet2(
    private val title: String,
    private val minDate: Date,
    private val maxDate: Date,
    private val selectedCalendar: Calendar,
    private val excludedYears: List<Int>?,
    private val excludedMonths: List<Int>?,
    private val excludedDates: List<Long>?,
    private val excludedDays: List<Int>?,
    val onDateSelected: (Date) -> Unit
) : BottomSheetDialogFragment() {

    /** The constructor the fragment manager calls when it rebuilds the sheet, which closes itself then. */
    constructor() : this("", Date(), Date(), Calendar.getInstance(), null, null, null, null, NoOpDateListener)

    private val calendarHelper = CalendarHelper()

    private lateinit var binding: DialogDatePickerBinding // view Binding

    /**
     * Lazy because requireContext() throws until the sheet is attached. The order matches
     * Calendar.MONTH, so index 0 is January and index 11 is December.
     */
    private val monthNames : Array<String> by lazy { arrayOf(requireContext().resources.getString(R.string.January),
        requireContext().resources.getString(R.string.February),requireContext().resources.getString(R.string.March),
        requireContext().resources.getString(R.string.April),requireContext().resources.getString(R.string.May),
        requireContext().resources.getString(R.string.June),requireContext().resources.getString(R.string.July),
        requireContext().resources.getString(R.string.August),requireContext().resources.getString(R.string.September),
        requireContext().resources.getString(R.string.October),requireContext().resources.getString(R.string.November),
        requireContext().resources.getString(R.string.December)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is created, or the theme is not applied.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        // A sheet rebuilt from saved state has lost its range and callback, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogDatePickerBinding.inflate(inflater, container)

        return binding.root
    }

    /**
     * Builder for [DatePickerSheet2]
     */
    data class Builder(
        var title: String? = null,
        var initialSelectedDateTimeInMillis: Long? = null,
        var minDateTimeInMillis: Long? = null,
        var maxDateTimeInMillis: Long? = null,
        var excludedYears: List<Int>? = null,
        var excludedMonths: List<Int>? = null,
        var excludedDates: List<Long>? = null,
        var excludedDays: List<Int>? = null,
        var onDateSelectedCallback: (Date) -> Unit = NoOpDateListener
    ) {

        /**
         * Builds a DatePickerSheet by setting all the fields set in the builder.
         */
        fun build() : DatePickerSheet2 = DatePickerSheet2(
            title = title ?: "",
            minDate = Calendar.getInstance().apply { this.timeInMillis = minDateTimeInMillis ?: 0 }.time,
            maxDate = Calendar.getInstance().apply { this.timeInMillis = maxDateTimeInMillis ?: 0 }.time,
            selectedCalendar = Calendar.getInstance().apply {  this.time = Calendar.getInstance().apply { this.timeInMillis = initialSelectedDateTimeInMillis ?: 0 }.time },
            excludedYears = excludedYears,
            excludedMonths = excludedMonths,
            excludedDates = excludedDates,
            excludedDays = excludedDays,
            onDateSelected = onDateSelectedCallback
        )

        /**
         * Returns the string of all variables that calling the toString() on a Builder instance will return
         */
        override fun toString(): String {
            return "Builder(title=$title, initialSelectedDateTimeInMillis=$initialSelectedDateTimeInMillis, minDateTimeInMillis=$minDateTimeInMillis, maxDateTimeInMillis=$maxDateTimeInMillis, excludedYears=$excludedYears, excludedMonths=$excludedMonths, excludedDates=$excludedDates, excludedDays=$excludedDays, onDateSelectedCallback=$onDateSelectedCallback)"
        }
    }

    /**
     * Runs after onCreateView, so the lateinit binding is already set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // OkClickListener2 keeps this same binding instance.
        val binding = binding

        binding.titleText.text = title

        binding.btOk.setSafeClickListener(OkClickListener2(this, binding))

        binding.ivClose.setSafeClickListener(CloseClickListener(this))

        handleDatePicker()

    }

    /**
     * Handles the events when the NumberPickers are scrolled
     * Year picker:
     *  1. set adapter values for year picker
     *  2. set default year for year picker and corresponding month and day picker
     *  3. set change listener for year picker
     * Month picker:
     *  4. set default month for month picker
     * Default day picker
     * @see onViewCreated
     * @see updateDays
     * @see updateMonths
     */
    private fun handleDatePicker() {
        // year picker
        binding.yearPicker.apply {
            // With wrapping off, setting a value outside the range clamps to the nearest end
            // instead of wrapping around.
            this.wrapSelectorWheel = false
            // get all available years
            val availableYears = getAvailableYears()
            // The old labels are cleared first so that a shorter array is never indexed against
            // the new, larger range.
            this.displayedValues = null as Array<String>?
            this.minValue = 0
            this.maxValue = availableYears.lastIndex
            this.displayedValues = availableYears.map { it.toString() }.toTypedArray()

            // set default year
            val defaultYearIndex = getAvailableYears().indexOf(selectedCalendar.get(Calendar.YEAR))
            // If the selected year is excluded or out of range, indexOf gives -1, which clamps to
            // the first year.
            this.value = defaultYearIndex

            // add listener
            this.setOnValueChangedListener(
                YearPickerListener(availableYears, this@DatePickerSheet2)
            )
        }

        // month picker
        binding.monthPicker.apply {
            this.wrapSelectorWheel = false
            // should be set immediately as user may not scroll the picker
            updateMonths(selectedCalendar.get(Calendar.YEAR))

            // get the index from the available months list
            // if markedMonths contains January, February, March; and the selected month is February
            // 1 should be passed to value parameter of picker.setValue()
            // which is the corresponding index of the value FEBRUARY in the markedMonths list
            val selectedMonth = selectedCalendar.get(Calendar.MONTH)
            val selectedYear = selectedCalendar.get(Calendar.YEAR)
            val defaultMonthIndex = getAvailableMonths(selectedYear).indexOf(selectedMonth)

            // An excluded or out-of-range month gives -1 here, which clamps to the first listed
            // month.
            this.value = defaultMonthIndex
        }

        // day picker
        binding.dayPicker.apply {
            this.wrapSelectorWheel = false
            // should be set immediately as user may not scroll the picker
            updateDays(selectedCalendar.get(Calendar.YEAR), selectedCalendar.get(Calendar.MONTH))

            // get the index from the available days list
            val selectedDay = selectedCalendar.get(Calendar.DATE)
            val selectedYear = selectedCalendar.get(Calendar.YEAR)
            val selectedMonth = selectedCalendar.get(Calendar.MONTH)
            val defaultDayIndex = getAvailableDays(selectedYear, selectedMonth).indexOf(selectedDay)
            // An unavailable day gives -1 here, which clamps to the first listed day.
            this.value = defaultDayIndex
        }
    }

    /**
     * Gets a list of years that are available for the DatePickerSheet
     */
    fun getAvailableYears(): ArrayList<Int> {
        // MIN
        val minCalendar = Calendar.getInstance().apply { time = minDate }
        // MAX
        val maxCalendar = Calendar.getInstance().apply { time = maxDate }

        // Inclusive range. For example, min 2019 and max 2021 with excludedYears [2020] gives
        // [2019, 2021].
        val years = (minCalendar[Calendar.YEAR]..maxCalendar[Calendar.YEAR]).toList()

        // do not display excluded years
        return years.filterNot { year -> year in excludedYears.orEmpty() || getAvailableMonths(year).isEmpty() }
            as ArrayList<Int>
    }

    /**
     * Get a list of months that are available
     * based on the minimum and maximum dates passed into the DatePickerSheet in Date form
     */
    fun getAvailableMonths(displayedYear: Int): ArrayList<Int> {
        // MIN
        val minCalendar = calendarHelper.normalize(Calendar.getInstance().apply { time = minDate })
        // MAX
        val maxCalendar = calendarHelper.normalize(Calendar.getInstance().apply { time = maxDate })

        // typically, the list will contain 0-11, and depending on the minCalendar and maxCalendar, some months will be omitted
        // add excludedMonths
        val excludedMonths = excludedMonths.orEmpty()

        // make the date 1 in both calendar instances
        minCalendar.set(Calendar.DATE, 1)
        // With all three calendars normalized and on day 1, a month is in range when its first day
        // lies between the first day of minDate's month and the first day of maxDate's month. For
        // example, min 15 Mar and max 10 Jun give months 2 to 5.
        maxCalendar.set(Calendar.DATE, 1)

        // currentCalendar is used to keep track of the checked month in the displayed year
        val currentCalendar = calendarHelper.normalize(Calendar.getInstance()).apply {
            // Day 1 is set before MONTH changes in the loop, so a current date such as the 31st
            // cannot spill a short month into the next one.
            this.set(Calendar.YEAR, displayedYear)
            // make the day 1 before iterating through the different months
            this.set(Calendar.DAY_OF_YEAR, 1)
        }

        val months = arrayListOf<Int>()
        // index starts from 0
        for (monthPosition in 0..11) {
            // shift currentCalendar to the current month
            currentCalendar.set(Calendar.MONTH, monthPosition)
            // is current month in range
            if (currentCalendar.timeInMillis >= minCalendar.timeInMillis && currentCalendar.timeInMillis <= maxCalendar.timeInMillis) {
                // check excludedMonths and that the month has at least one available day
                if (monthPosition !in excludedMonths && getAvailableDays(displayedYear, monthPosition).isNotEmpty()) {
                    months.add(monthPosition)
                }
            }

        }

        return months
    }

    /**
     * Get a list of days available
     * based on the minimum and maximum dates passed into the DatePickerSheet in Date form
     */
    fun getAvailableDays(displayedYear: Int, displayedMonth: Int): ArrayList<Int> {
        // use min and max of DatePickerSheet instance
        val minCalendar = calendarHelper.normalize(Calendar.getInstance().apply {
            this.time = minDate
        })
        val maxCalendar = calendarHelper.normalize(Calendar.getInstance().apply {
            this.time = maxDate
        })

        val currentCalendar = calendarHelper.normalize(Calendar.getInstance()).apply {
            // set day to 1
            this.set(Calendar.YEAR, displayedYear)
            this.set(Calendar.MONTH, displayedMonth)
            // Calendar.set defers recomputation, so setting MONTH before DATE still yields day 1
            // of that month.
            this.set(Calendar.DATE, 1)
        }

        val days = arrayListOf<Int>()
        val markedCalendars = this.excludedDates?.map {
            calendarHelper.normalize(Calendar.getInstance().apply { this.timeInMillis = it })
        }.orEmpty()
        // If selected date is lesser than maxTime and more than/equal to minTime
        val maxDay = currentCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)

        for (i in 1..maxDay) {
            currentCalendar.set(Calendar.DATE, i)
            // A day is in range when it falls within [minDate, maxDate]. An excluded date matches
            // only when its normalized Calendar equals this one, since Calendar.equals compares
            // the instant and the calendar settings.
            if (currentCalendar.timeInMillis >= minCalendar.timeInMillis &&
                currentCalendar.timeInMillis <= maxCalendar.timeInMillis && currentCalendar !in markedCalendars) {
                days.add(i)
            }
        }

        // excludedDays is compared with day-of-month numbers, so [31] removes the 31st from every
        // month.
        return days.filterNot { it in this.excludedDays.orEmpty() }
            as ArrayList<Int>
    }

    /**
     * Changes the displayed values for the month wheel picker
     * based on the year value
     */
    fun updateMonths(displayedYear: Int) {
        val markedMonths = getAvailableMonths(displayedYear)

        // The picker value is an index into markedMonths, not a month number.
        val markedMonthNames: Array<String?> = markedMonths.map { monthNames[it] }.toTypedArray()

        binding.monthPicker.apply {
            // clear first
            this.displayedValues = null
            this.minValue = 0
            this.maxValue = markedMonths.lastIndex
            this.displayedValues = markedMonthNames

            // The listener is rebuilt with this year's list so that indexes map to the right
            // months.
            this.setOnValueChangedListener(
                MonthPickerListener(this@DatePickerSheet2, displayedYear, markedMonths)
            )

            // Raising maxValue keeps the current index, and lowering it clamps the index to the
            // new maxValue. The day picker then follows the month shown at that index.
            updateDays(displayedYear, markedMonths[this.value])
        }
    }

    /**
     * Changes the displayed values for the days wheel picker
     * based on the year and month values
     *
     * @param displayedYear the year passed from either the onScrollListener of year picker
     * @param displayedMonth the month index passed from either the onScrollListener of the month picker or manually
     * @see onViewCreated
     * @see MonthPickerListener
     */
    fun updateDays(displayedYear: Int, displayedMonth: Int) {
        // An empty list means every day of the month is out of range or excluded.
        var markedDays = getAvailableDays(displayedYear, displayedMonth)

        // markedDays is empty, show the days of the next month instead
        if (markedDays.isEmpty()) {
            // December rolls over to January of the next year
            if (displayedMonth < 11) {
                markedDays = getAvailableDays(displayedYear, displayedMonth + 1)
            }
            else {
                // December falls back to January of the next year, e.g. month 11 of 2021 becomes
                // month 0 of 2022.
                markedDays = getAvailableDays(displayedYear + 1, 0)
            }
        }

        val markedDayNames: Array<String?> = markedDays.map { it.toString() }.toTypedArray()

        binding.dayPicker.apply {
            // clear first
            this.displayedValues = null
            this.minValue = 0
            // The picker value is an index into markedDays, and the labels are the day numbers.
            this.maxValue = markedDays.lastIndex
            this.displayedValues = markedDayNames
        }

    }
}
