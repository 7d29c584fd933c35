package app.dialog4

import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.FragmentManager
import app.dialog.DatePickerFragment
import app.liveness.AppUtils
import app.listeners.TimeSetListener
import dates.DateFormatter
import id.co.alrozo.kyc.R
import java.util.Calendar
import java.util.Date
import kd0.v_2

// KYC birth-date helpers: NIK birth-date check and the birth-date picker.
object KycBirthDateHelper {

    /**
     * Returns true if the six birth-date digits of a 16-character NIK (positions 6–11) equal [dateOfBirth].
     * For gender "f" the first two digits are lowered by 40 before comparing.
     */
    fun isDateOfBirthMatchingNik(nik: String, dateOfBirth: String, gender: String?): Boolean {
        // Any length other than 16 skips the gender adjustment. Example: "3201014508900001" gives
        // "450890".
        var birthDigits = if (nik.length == 16) nik.substring(6, 12) else ""
        if (gender.equals("f", ignoreCase = true) && birthDigits.isNotEmpty()) {
            // Throws NumberFormatException if the first two characters are not digits. Example:
            // "45" becomes 5.
            val subtracted = birthDigits.substring(0, 2).toInt() - 40
            // Pads one digit to two, so 5 becomes "05".
            val daySection = if (subtracted < 10) "0$subtracted" else subtracted.toString()
            birthDigits = v_2.O(birthDigits, daySection).toString()
        }
        // Plain string equality, so dateOfBirth must use the same six-digit form.
        return birthDigits == dateOfBirth
    }

    /**
     * Removes the dashes, then drops the characters at positions 4 and 5.
     * Returns "" if that fails.
     */
    fun extractNikDateDigits(nik: String): String {
        return try {
            // Example: "1234-56-78" becomes "12345678", then "123478".
            val sb = StringBuilder(nik.replace("-", ""))
            // Fewer than six characters after the dashes are removed makes removeRange throw, and
            // the method returns "".
            sb.removeRange(4, 6).toString()
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Shows the KYC birth-date picker; the latest selectable date is 17 years before today.
     *
     * @param mContext  Context used to read the "Choose Date" string resource.
     * @param manager   FragmentManager to host the picker dialog.
     * @param onDismiss Passed to the picker's dismiss listener.
     * @param onConfirm Receives the chosen date as (displayDate, isoDate):
     *                    displayDate = "dd-MM-yyyy"
     *                    isoDate     = "yyyy-MM-dd"
     */
    fun showBirthDatePicker(
        mContext: Context,
        manager: FragmentManager,
        onDismiss: (() -> Unit)?,
        onConfirm: ((displayDate: String, isoDate: String) -> Unit)?
    ) {
        // Shared by every selection. Each pick overwrites only year, month and day.
        val selectedCalendar = Calendar.getInstance()

        // Latest selectable date: 17 years before today
        val maxCalendar = Calendar.getInstance()
        // Calendar.add clamps Feb 29 to Feb 28 when the target year has no leap day.
        maxCalendar.add(Calendar.YEAR, -17)
        val maxDateMillis = maxCalendar.time.time

        Date().time
        AppUtils.failIfZero(3, "toolbarItem")

        // Dialog title
        val dialogTitle = mContext.getString(R.string.kyc_choose_date)

        // Date selection listener
        val dateSelectedListener = TimeSetListener { year, month, day ->
            selectedCalendar.set(Calendar.YEAR, year)
            // Calendar.MONTH is zero-based, so month must arrive as 0–11.
            selectedCalendar.set(Calendar.MONTH, month)
            selectedCalendar.set(Calendar.DAY_OF_MONTH, day)
            if (onConfirm != null) {
                // Display label
                val displayDate = DateFormatter.format("dd-MM-yyyy", selectedCalendar.time) ?: ""
                // ISO date
                val isoDate = DateFormatter.format("yyyy-MM-dd", selectedCalendar.time) ?: ""
                onConfirm(displayDate, isoDate)
            }
        }

        // Dismiss listener
        val dismissListener = DialogInterface.OnDismissListener { onDismiss?.invoke() }

        // Build and show the picker
        val picker = DatePickerFragment()
        picker.style = 3
        picker.message = dialogTitle
        picker.dateSelectedListener = dateSelectedListener
        picker.year = -1
        picker.month = -1
        picker.dayOfMonth = -1
        picker.useMaxDate = true
        picker.maxDate = maxDateMillis
        picker.gravity = 80
        picker.extraButtons = null
        picker.onDismissListener = dismissListener
        picker.show(manager, "BIRTH_DATE")
    }
}
