/*
 * Watches the form's text fields, and only onTextChanged acts. For the address input, empty text
 * clears the icon and label, and text longer than 9 characters schedules activity._workRunnable.
 * The address input reports its trimmed length as accountType, and every other field reports its
 * trimmed text as accountNumber.
 */
package app.withdraw2

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.binding.FormBinding
import id.co.alrozo.feature.fund.wd.idr.ui.account.detail.WithdrawPulsaAccountDetailActivity

internal class PhoneNumberTextWatcher(
    private val editText: EditText,
    private val binding: FormBinding,
    private val activity: WithdrawPulsaAccountDetailActivity
) : TextWatcher {
    private fun isNumberWithCountryCode(value: String): Boolean {
        // A 10-character entry such as "0812345678" passes this check, but a 9-character one does
        // not.
        return value.length > 9
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        // Do nothing
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        // restart the delayed work once the phone number is long enough, clear the label when empty
        if (editText.id == binding.addressInput.id) {
            if (text.isNullOrEmpty()) {
                binding.closeIcon.setImageDrawable(null)
                activity.viewModel.setAccountLabel("")
            } else if (isNumberWithCountryCode(text.toString())) {
                // Removing the pending run first means that each keystroke pushes the work back by
                // 800 ms. Only the last edit in a burst triggers it.
                activity.handler.removeCallbacks(activity._workRunnable)
                activity.handler.postDelayed(activity._workRunnable, 800L)
            }
        }

        // pass the trimmed input to the view model
        if (editText.id == binding.addressInput.id) {
            val length = text.toString().trim().length
            // Only the length is passed on, not the text itself.
            activity.viewModel.accountType.value = length
        } else {
            activity.viewModel.accountNumber.value = text.toString().trim()
        }
    }

    override fun afterTextChanged(p0: Editable?) {
        // do nothing
    }
}
