/*
 * Shows a date picker inside the common dialog, set up entirely through properties assigned before
 * the view is created. onCreateView applies the max and min limits, then uses the -1 pattern of
 * year, month and dayOfMonth to decide which picker columns to hide or whether to start at today.
 * It then binds a Save button plus any extra buttons through bindDialogType and initializes the
 * picker with the resolved date. The aliases share backing fields with the plain fields, so
 * setting minYear and then selectedYear keeps only the last value.
 */
package app.dialog

import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.listeners.TimeSetListener
import dialogmodel.ButtonType
import dialogmodel.DialogType
import id.co.alrozo.R
import java.util.Calendar
import java.util.Date

class DatePickerFragment : CommonDialogFragment() {
    companion object {
        /**
         * 0 for all three date fields is the untouched state, which onCreateView rejects, so
         * callers must set -1 or real values.
         */
        const val DEFAULT_VALUE = 0
    }

    var onDismissListener: DialogInterface.OnDismissListener? = null

    var dateSelectedListener: TimeSetListener? = null
    var year = DEFAULT_VALUE
    var month = DEFAULT_VALUE
    var dayOfMonth = DEFAULT_VALUE
    var useMaxDate = false
    var extraButtons: List<ButtonType>? = null
    /**
     * Passed straight into DialogType.style when the dialog is bound.
     */
    var style = 3
    var message = ""
    /**
     * Taken when the fragment is created, so by default the latest selectable date is that moment;
     * it is applied only when useMaxDate is true.
     */
    var maxDate = Date().time
    var gravity = Gravity.BOTTOM

    /** The earliest selectable date (epoch ms); null leaves the picker's own limit. */
    var minDate: Long? = null

    /** Told when the dialog is cancelled (back or a tap outside). */
    var onCancelListener: DialogInterface.OnCancelListener? = null

    // The same settings under the names the KYC date fields set them by.
    var mode: Int
        get() = style
        set(value) { style = value }
    var pickerType: Int
        get() = style
        set(value) { style = value }
    var onSetListener: TimeSetListener?
        get() = dateSelectedListener
        set(value) { dateSelectedListener = value }
    var minYear: Int
        get() = year
        set(value) { year = value }
    var selectedYear: Int
        get() = year
        set(value) { year = value }
    var minMonth: Int
        get() = month
        set(value) { month = value }
    var selectedMonth: Int
        get() = month
        set(value) { month = value }
    var minDay: Int
        get() = dayOfMonth
        set(value) { dayOfMonth = value }
    var selectedDay: Int
        get() = dayOfMonth
        set(value) { dayOfMonth = value }
    var yearOnly: Boolean
        get() = useMaxDate
        set(value) { useMaxDate = value }
    /**
     * Applied after minDate in onCreateView, so when both are set, startDate wins.
     */
    var useMinDate: Boolean = false
    var startDate: Long = Date().time

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // The base handling runs first, then the optional external listener.
        onCancelListener?.onCancel(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Applied before the all -1 branch, which reads the year back from dialogBinding.datepicker when
        // useMaxDate is set.
        if (useMaxDate) {
            dialogBinding.datepicker.maxDate = maxDate
        }
        minDate?.let { dialogBinding.datepicker.minDate = it }
        if (useMinDate) {
            dialogBinding.datepicker.minDate = startDate
        }
        // Month is zero-based here, so month 0 with day -1 is accepted as January.
        if (dayOfMonth == -1 && month >= 0 && year > 0) {
            // show month year
            dialogBinding.datepicker.findViewById<View>(
                Resources.getSystem().getIdentifier("day", "id", "android")
            ).visibility = View.GONE
        } else if (dayOfMonth == -1 && month == -1 && year > 0) {
            // show year
            dialogBinding.datepicker.findViewById<View>(
                Resources.getSystem().getIdentifier("day", "id", "android")
            ).visibility = View.GONE

            // The spinner ids are looked up in the framework's android package through
            // Resources.getSystem(); hiding both day and month leaves only the year column.
            dialogBinding.datepicker.findViewById<View>(
                Resources.getSystem().getIdentifier("month", "id", "android")
            ).visibility = View.GONE
        } else if (year == -1 && month == -1 && dayOfMonth == -1) {
            // All -1 means "start at today". Only the year may come from dialogBinding.datepicker instead
            // of the calendar.
            val c = Calendar.getInstance()
            // With useMaxDate, the year is read back from the picker after its maxDate was set
            // above, while month and day still come from today's calendar.
            year = if (useMaxDate) {
                dialogBinding.datepicker.year
            } else {
                c[Calendar.YEAR]
            }
            // Calendar.MONTH is zero-based, so in March this stores 2, the scale DatePicker.init
            // expects.
            month = c[Calendar.MONTH]
            dayOfMonth = c[Calendar.DAY_OF_MONTH]
        } else {
            // Any other combination is rejected, e.g. the untouched 0 - 0 - 0.
            throw Exception("Wrong implementation $year - $month - $dayOfMonth")
        }

        val actions: MutableList<ButtonType> = mutableListOf()
        // Save always comes first, and its lambda reads year, month and dayOfMonth when tapped,
        // not when the button is built.
        actions.add(ButtonType(R.style.ButtonPrimaryMatchWidth_Small, getString(R.string.save)) {
            dateSelectedListener?.onTimeSet(year, month, dayOfMonth)
        })
        // Extra buttons follow Save in the order given; null adds none.
        if (extraButtons != null) {
            actions.addAll(extraButtons!!)
        }

        // hasDismissListener is derived from whether onDismissListener is set, and the close
        // action passed is null, so the dismiss listener is the only close callback.
        bindDialogType(
            DialogType(
                gravity = 1,
                style = style,
                buttons = actions,
                hasDismissListener = onDismissListener != null,
                message = message
            ),
            gravity, onDismissListener, null
        )

        // The picker is shown and initialized only after every branch above has settled year,
        // month and dayOfMonth; LoadMoreAdapter(this) is the listener handed to init.
        dialogBinding.datepicker.visibility = View.VISIBLE
        dialogBinding.datepicker.init(
            year,
            month,
            dayOfMonth,
            LoadMoreAdapter(this)
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
