/*
 * Opens a bottom-sheet month-and-year picker that starts on the fragment's start calendar and
 * writes the chosen date back to that calendar, the binding's date text and the fragment's
 * selectedDate. The click handler inflates the sheet and trims the platform DatePicker's spinner
 * row down to month and year. It stops the picker at the moment of the click. It then wires the OK
 * and close buttons to listener objects that receive the dialog. The OK listener also gets the
 * date callback and a DialogController seeded with the same year, month and day the picker opens
 * on.
 */
package renvonix

import android.content.res.Resources
import android.view.LayoutInflater
import android.widget.Button
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.dialog3.AppHelper
import id.co.alrozo.R
import id.co.alrozo.R.id as ViewIds
import id.co.alrozo.feature.fund.pro.ui.history_trx_filter.RenvoNixProFragment
import java.util.Calendar
import app.listeners.DateSetListener
import app.util.BottomSheetClickListener
import app.util.BottomSheetDismissClickListener
import app.util.DatePickerChangedListener
import app.util.DialogController
import util.runIfAttached
import app.fund.views.RenvoNixBinding
import widgets.setupSpinner

class DatePickerClickAction(

    private val fragment: RenvoNixProFragment,
    private val binding: RenvoNixBinding
) : (android.view.View) -> Unit {

    override fun invoke(v: android.view.View) {
        fragment.runIfAttached {

            val validator = DialogController(fragment.requireContext())

            val context = fragment.requireContext()

            val message = fragment.mContext.resources.getString(R.string.wallet_title_date_picker)
            val calendar = fragment.startCalendar
            val maxDate: Calendar? = Calendar.getInstance()
            // Writes the picked values into fragment.startCalendar and then formats that calendar
            // twice: with a space between month and year for the visible text, and without one for
            // selectedDate.
            val listener = object : DateSetListener {
                override fun onDateSet(year: Int, monthOfYear: Int, dayOfMonth: Int) {
                    val cal = fragment.startCalendar
                    cal.set(Calendar.YEAR, year)
                    cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    cal.set(Calendar.MONTH, monthOfYear)
                    binding.dateText.setText(AppHelper.formatDate(
                        "MMM yyyy",
                        fragment.startCalendar.time
                    ))
                    val setSelectedTime = AppHelper.formatDate(
                        "MMMyyyy",
                        fragment.startCalendar.time
                    )
                    fragment.selectedDate = setSelectedTime
                }
            }
            // Spinner order shown in the picker: month, then year
            val order = charArrayOf('m', 'y')

            val dialog = BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme)
            // "layout_inflater" is the string value of Context.LAYOUT_INFLATER_SERVICE.
            val inflater = context.getSystemService("layout_inflater") as LayoutInflater
            // Inflated without a parent; the view only gets attached when setContentView makes it
            // the sheet's content below.
            val view = inflater.inflate(R.layout.bottom_sheet_datepicker_v3, null)
            val messageText = view.findViewById<TextView>(ViewIds.tvMessage)
            val datePicker = view.findViewById<DatePicker>(ViewIds.datepicker)
            val okButton = view.findViewById<Button>(ViewIds.btOk)
            val closeButton = view.findViewById<ImageView>(ViewIds.ivCloseDatePicker)
            messageText.text = message

            // Rebuild the platform DatePicker's spinner row in the requested order
            val yearId = Resources.getSystem().getIdentifier("year", "id", "android")
            val monthId = Resources.getSystem().getIdentifier("month", "id", "android")
            val dayId = Resources.getSystem().getIdentifier("day", "id", "android")
            val pickersId = Resources.getSystem().getIdentifier("pickers", "id", "android")
            // The ids are looked up in the framework's resources because these spinners and their
            // row belong to the platform DatePicker's own layout, not to this app.
            val spinnerYear = datePicker.findViewById<NumberPicker>(yearId)
            val spinnerMonth = datePicker.findViewById<NumberPicker>(monthId)
            val spinnerDay = datePicker.findViewById<NumberPicker>(dayId)
            val pickers = datePicker.findViewById<LinearLayout>(pickersId)
            // Emptying the row and re-adding only the spinners named in order drops the day
            // spinner. With order m, y the month goes in at index 0 and the year at index 1, and
            // each index is passed to setupSpinner.
            pickers.removeAllViews()
            for (i in order.indices) {
                when (order[i]) {
                    'y' -> {
                        pickers.addView(spinnerYear)
                        setupSpinner(spinnerYear, i)
                    }
                    'm' -> {
                        pickers.addView(spinnerMonth)
                        setupSpinner(spinnerMonth, i)
                    }
                    'd' -> {
                        pickers.addView(spinnerDay)
                        setupSpinner(spinnerDay, i)
                    }
                    else -> throw IllegalArgumentException("Invalid char[] ymdOrder")
                }
            }
            // maxDate always comes from Calendar.getInstance() here, so no date later than the
            // moment of the click can be picked.
            if (maxDate != null) {
                datePicker.maxDate = maxDate.timeInMillis
            }

            // The controller is seeded with the same year, zero-based Calendar.MONTH and day that
            // datePicker.init uses below, and that one instance goes to both the change listener
            // and the OK listener.
            validator.feedbackCount = calendar.get(Calendar.YEAR)
            validator.feedbackIndex = calendar.get(Calendar.MONTH)
            validator.feedbackValue = calendar.get(Calendar.DAY_OF_MONTH)
            datePicker.init(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                DatePickerChangedListener(validator)
            )
            okButton.setOnClickListener(BottomSheetClickListener(dialog, listener, validator, 0))
            closeButton.setOnClickListener(BottomSheetDismissClickListener(dialog, 0))
            dialog.setContentView(view)
            dialog.show()
        }
    }
}
