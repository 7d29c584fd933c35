/*
 * On each edit, it saves the house-number text as the form's unitAddress, revalidates, and flags
 * the field when the text is longer than 20 characters.
 */
package app.kyc.personalinfo

import android.text.Editable
import android.text.TextWatcher
import id.co.alrozo.usstock.kyc.ui.personal.PersonalInfoFragment
import id.co.alrozo.usstock_kyc.R
import kycbinding.FragmentPersonalInfoBinding

class HouseNumberTextWatcher(
    private val fragment: PersonalInfoFragment,
    private val binding: FragmentPersonalInfoBinding
) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // The text is stored even past the limit. The length check below only sets or clears the
        // field's error.
        fragment.viewModel.form.unitAddress = s.toString()
        fragment.viewModel.validateForm()

        // A 21-character entry shows the error, while 20 or fewer clears it.
        if (s.toString().length > 20) {
            binding.etHouseNumber.setError(fragment.getString(R.string.error_address_too_long))
        } else {
            binding.etHouseNumber.setError(null)
        }
    }
}
