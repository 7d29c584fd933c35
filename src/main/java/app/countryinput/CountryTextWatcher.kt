/*
 * Cleans the phone number typed into a CustomEditTextCountry and reports it to that view's
 * listener after each change.
 */
package app.countryinput

import android.text.Editable
import android.text.TextWatcher
import id.co.alrozo.core.core_common.shared_component.edittextcountry.CustomEditTextCountry

class CountryTextWatcher(private val editText: CustomEditTextCountry) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s != null) {
            // Strips leading zeros from the typed number
            if (s.length > 1 && "^0+(?!\\.)".toRegex().containsMatchIn(s)) {
                val trimmed = "^0+(?!\\.)".toRegex().replace(s, "")
                editText.setPhoneNumber(trimmed)
                editText.binding.inputField.setSelection(trimmed.length)
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // With a phone code, non-digits are dropped and the dial code is prefixed: dial code 62
        // and "812-34" give phoneNumber "81234" and fullPhoneNumber "+6281234".
        if (editText.needPhoneCode) {
            editText.phoneNumber = s.toString().filter { it.isDigit() }
            editText.fullPhoneNumber = "+${editText.dialCode}${editText.phoneNumber}"
            editText.phoneNumber?.let {
                editText.listener?.onCountryChanged(it)
            }
        } else {
            editText.listener?.onCountryChanged(s.toString())
        }
    }
}
