/*
 * A horizontal start/end date field whose state lives in a DatePickerConfig that is replaced by
 * copy on each date change. XML attributes seed the config at construction; a Builder then copies
 * its own settings in, sets the initial range and installs click handlers built with a
 * FragmentManager. Every date change goes through dispatch, which formats the date into its field,
 * keeps the end within the configured range of the start, marks prohibited days of the month and
 * notifies the listener. Adjusting one date can dispatch a change to the other, so listener calls
 * may nest.
 */
package id.co.alrozo.core.core_common.shared_component.datepicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import binding.DatePickerBinding
import app.date.DateFormatter.formatDate
import id.co.alrozo.R
import app.datepicker2.DatePickerConfig
import app.datepicker2.EndDateClickListener
import app.datepicker2.StartDateClickListener
import util.findChildViewById
import util.setSafeClickListener
import extensions.setInvalidBackground
import java.util.Calendar

class DatePickerView : LinearLayout {
    val binding: DatePickerBinding
    var config: DatePickerConfig

    interface DatePickerListener {
        fun onStartDateSelected(startDate: Long)

        fun onEndDateSelected(endDate: Long)
    }

    var listener: DatePickerListener? = null

    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : super(context, attrs, 0) {
        // Attached directly, so the layout's views become children of this view and are looked up
        // from this; the binding's root is this view itself.
        LayoutInflater.from(context).inflate(R.layout.date_picker_view, this)

        // Look up every view of the merged layout; a missing one is a layout error
        val etEndDate = findChildViewById(R.id.etEndDate, this) as EditText?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.etEndDate))
        val etStartDate = findChildViewById(R.id.etStartDate, this) as EditText?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.etStartDate))
        val llEndDate = findChildViewById(R.id.llEndDate, this) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.llEndDate))
        // llStartDate is only checked for presence; the binding does not hold it.
        findChildViewById(R.id.llStartDate, this) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.llStartDate))
        val tvEndDateErrorInfo = findChildViewById(R.id.tvEndDateErrorInfo, this) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tvEndDateErrorInfo))
        val tvSeparatorDate = findChildViewById(R.id.tvSeparatorDate, this) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tvSeparatorDate))
        val tvStartDateErrorInfo = findChildViewById(R.id.tvStartDateErrorInfo, this) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tvStartDateErrorInfo))
        binding = DatePickerBinding(
            this,
            etEndDate,
            etStartDate,
            llEndDate,
            tvEndDateErrorInfo,
            tvSeparatorDate,
            tvStartDateErrorInfo,
        )
        // A fresh config gets the attribute values below; the Builder later overwrites or fills
        // its fields.
        config = DatePickerConfig()
        orientation = HORIZONTAL

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DatePickerView)
        config.isShowEndDate = typedArray.getBoolean(2, true)

        // Read the XML attributes
        val rangeInt = typedArray.getInteger(3, -1)
        if (rangeInt != -1) {
            config.rangeDate = rangeInt
        }
        // getString yields null for unset attributes; a null format falls back to dd MMM yyyy in
        // getDateFormat, and the Builder only overrides these with non-null values.
        config.dateFormat = typedArray.getString(0)
        config.endDateDialogTitle = typedArray.getString(1)
        config.startDateDialogTitle = typedArray.getString(4)
        typedArray.recycle()

        setDatesVisible(config.isShowEndDate ?: true)
    }

    sealed interface DatePickerAction {
        data class SetSelectedStartDateAction(val data: Long) : DatePickerAction

        data class SetSelectedEndDateAction(val data: Long) : DatePickerAction
    }

    class Builder {
        var fragmentManager: FragmentManager? = null
        var listener: DatePickerListener? = null
        var config = DatePickerConfig()

        fun setMinimumDate(minimumDate: Long) {
            config.minimumDate = minimumDate
        }

        /** Chainable setters: the picker dialogs' fragment manager, the listener, the preselected start date (millis). */
        fun setFragmentManager(fm: FragmentManager): Builder = apply { fragmentManager = fm }
        /**
         * Builder's own apply takes a DatePickerView, so apply with a lambda in these setters
         * resolves to the standard scope function and returns this Builder.
         */
        fun setListener(l: DatePickerListener): Builder = apply { listener = l }
        fun setSelectedDate(millis: Long): Builder = apply { config.selectedStartDate = millis }

        /**
         * Requires fragmentManager, listener and minimumDate, throwing IllegalArgumentException
         * otherwise, then copies the plain fields unconditionally and the nullable ones below only
         * when set, so XML values survive a Builder that leaves them null.
         */
        fun apply(dateView: DatePickerView) {
            require(fragmentManager != null) { "fragmentManager cannot be null" }

            require(listener != null) { "datePickerListener cannot be null" }

            require(config.minimumDate != null) { "minimumDate cannot bee null" }

            dateView.listener = listener
            // Copy from imported config
            dateView.config.minimumDate = config.minimumDate
            dateView.config.maximumDate = config.maximumDate
            dateView.config.selectedStartDate = config.selectedStartDate
            dateView.config.selectedEndDate = config.selectedEndDate
            dateView.config.excludedYears = config.excludedYears
            dateView.config.excludedMonths = config.excludedMonths
            dateView.config.excludedDates = config.excludedDates
            dateView.config.excludedDays = config.excludedDays
            dateView.config.prohibitedDays = config.prohibitedDays
            dateView.config.startDateErrorMessage = config.startDateErrorMessage
            dateView.config.endDateErrorMessage = config.endDateErrorMessage

            // A Builder value overrides the XML one and re-applies visibility, since the
            // constructor already applied the XML setting.
            config.isShowEndDate?.let {
                dateView.config.isShowEndDate = it
                dateView.setDatesVisible(it)
            }
            config.rangeDate?.let { dateView.config.rangeDate = it }
            config.dateFormat?.let { dateView.config.dateFormat = it }
            config.startDateDialogTitle?.let { dateView.config.startDateDialogTitle = it }
            config.endDateDialogTitle?.let { dateView.config.endDateDialogTitle = it }
            // Start is dispatched before end, so the end finishes as the Builder's value even if
            // validateDates clamped it while the start was being set; setEndDate may still move
            // the start forward, and listeners fire for both.
            dateView.setDateRange(
                Pair(config.selectedStartDate, config.selectedEndDate),
            )
            // The !! cannot fail because apply has already required fragmentManager to be
            // non-null.
            dateView.binding.etStartDate.setSafeClickListener(
                StartDateClickListener(
                    dateView,
                    fragmentManager!!,
                ),
            )
            dateView.binding.etEndDate.setSafeClickListener(
                EndDateClickListener(
                    dateView,
                    fragmentManager!!,
                ),
            )
        }

        /**
         * Combines the three fields with the usual 31 multiplier, matching the fields equals
         * compares, so equal Builders hash alike.
         */
        override fun hashCode(): Int {
            var result = fragmentManager?.hashCode() ?: 0
            result = 31 * result + (listener?.hashCode() ?: 0)
            result = 31 * result + config.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Builder) return false

            if (fragmentManager != other.fragmentManager) return false
            if (listener != other.listener) return false
            if (config != other.config) return false

            return true
        }

        override fun toString(): String {
            return "Builder(fragmentManager=$fragmentManager, listener=$listener, config=$config)"
        }
    }

    /**
     * synchronized(this) is reentrant, so the nested dispatches made from setStartDate and
     * setEndDate on the same thread do not deadlock.
     */
    fun dispatch(action: DatePickerAction) {
        when (action) {
            is DatePickerAction.SetSelectedStartDateAction -> synchronized(this) { setStartDate(action.data) }
            is DatePickerAction.SetSelectedEndDateAction -> synchronized(this) { setEndDate(action.data) }
        }
    }

    /**
     * Only the end-date field, its container and the separator are toggled; GONE frees their
     * space, leaving the start date alone.
     */
    fun setDatesVisible(visible: Boolean) {
        if (visible) {
            binding.etEndDate.visibility = View.VISIBLE
            binding.llEndDate.visibility = View.VISIBLE
            binding.tvSeparatorDate.visibility = View.VISIBLE
        } else {
            binding.etEndDate.visibility = View.GONE
            binding.llEndDate.visibility = View.GONE
            binding.tvSeparatorDate.visibility = View.GONE
        }
    }

    /**
     * Clamps the end date after a start change. Example with rangeDate 30 (dateRange 29): start 1
     * March gives limit 30 March; an end of 10 April, or one before the start, is reset to the
     * earlier of now and 30 March.
     */
    fun validateDates() {
        val today = Calendar.getInstance().timeInMillis
        val startDateRange = Calendar.getInstance()
        startDateRange.timeInMillis = config.selectedStartDate
        startDateRange.add(Calendar.DAY_OF_YEAR, dateRange)
        val limit = startDateRange.timeInMillis

        val maxEndDate = minOf(today, limit)

        if (config.selectedStartDate > config.selectedEndDate || config.selectedEndDate > limit) {
            dispatch(DatePickerAction.SetSelectedEndDateAction(maxEndDate))
        }
    }

    private fun getDateFormat(): String = (config.dateFormat ?: "dd MMM yyyy")

    /**
     * Order matters: the config holds the new start before validateDates reads it, and the field
     * style and listener come after any end-date clamp, so onEndDateSelected can fire before
     * onStartDateSelected.
     */
    private fun setStartDate(startDate: Long) {
        config = config.copy(selectedStartDate = startDate)
        binding.etStartDate.setText(
            formatDate(getDateFormat(), Calendar.getInstance().apply { timeInMillis = startDate }.time),
        )
        validateDates()
        setStartDateBackground(startDate)
        listener?.onStartDateSelected(startDate)
    }

    private fun setEndDate(endDate: Long) {
        config = config.copy(selectedEndDate = endDate)
        binding.etEndDate.setText(
            formatDate(getDateFormat(), Calendar.getInstance().apply { timeInMillis = endDate }.time),
        )
        // Pulls the start forward so the range stays within dateRange days. Example with dateRange
        // 29: start 1 January, end set to 15 February gives 17 January, so the start moves there;
        // its validateDates then sees limit 15 February and stops.
        val adjustedStartDate =
            Calendar.getInstance().apply {
                timeInMillis = config.selectedEndDate
                add(Calendar.DAY_OF_YEAR, -dateRange)
            }.timeInMillis

        if (config.selectedStartDate < adjustedStartDate) {
            dispatch(
                DatePickerAction.SetSelectedStartDateAction(adjustedStartDate),
            )
        }
        setEndDateBackground(endDate)
        listener?.onEndDateSelected(endDate)
    }

    private fun setDateRange(pair: Pair<Long, Long>) {
        dispatch(DatePickerAction.SetSelectedStartDateAction(pair.first))
        dispatch(DatePickerAction.SetSelectedEndDateAction(pair.second))
    }

    /**
     * rangeDate counts days including the start, so the offset is one less: the default 30 gives
     * 29.
     */
    private val dateRange: Int
        get() = (config.rangeDate ?: 30) - 1

    /**
     * Same limit as validateDates: start plus dateRange days, capped at the current time.
     */
    private fun getMaxEndDatePicker(): Long {
        val maxDate = Calendar.getInstance().timeInMillis
        val startDate =
            Calendar.getInstance().apply {
                timeInMillis = config.selectedStartDate
                add(Calendar.DAY_OF_YEAR, dateRange)
            }.timeInMillis
        return minOf(maxDate, startDate)
    }

    private fun setStartDateBackground(startDate: Long) {
        // prohibitedDays is matched against the day of month (1 to 31), not a full date, so it
        // flags that day in every month.
        val selectedDate = Calendar.getInstance().apply { timeInMillis = startDate }.get(Calendar.DAY_OF_MONTH)
        if (config.prohibitedDays.contains(selectedDate)) {
            binding.etStartDate.run {
                setInvalidBackground()
            }
            binding.tvStartDateErrorInfo.run {
                visibility = View.VISIBLE
                text = config.startDateErrorMessage
            }
        } else {
            binding.etStartDate.setBackgroundResource(R.drawable.bg_et_datepicker)
            binding.tvStartDateErrorInfo.visibility = View.GONE
        }
    }

    private fun setEndDateBackground(endDate: Long) {
        val selectedDate = Calendar.getInstance().apply { timeInMillis = endDate }.get(Calendar.DAY_OF_MONTH)
        // Same check as for the start date, but a null error message shows as empty text and the
        // valid background uses a different drawable.
        if (config.prohibitedDays.contains(selectedDate)) {
            binding.etEndDate.run {
                setInvalidBackground()
            }
            binding.tvEndDateErrorInfo.run {
                visibility = View.VISIBLE
                text = config.endDateErrorMessage ?: ""
            }
        } else {
            binding.etEndDate.setBackgroundResource(R.drawable.bg_wallet_pro_filter_trx_type)
            binding.tvEndDateErrorInfo.visibility = View.GONE
        }
    }

    companion object {
        const val UNSET = 0

        /** The latest end date [view] offers (getMaxEndDatePicker), as the end-date picker reads it. */
        @JvmStatic
        fun maxEndDateOf(view: DatePickerView): Long = view.getMaxEndDatePicker()
    }
}
