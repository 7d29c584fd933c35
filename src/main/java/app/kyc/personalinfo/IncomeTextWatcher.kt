/*
 * On every edit, it writes the watched field's full text into the form's employerName and
 * revalidates. The other two callbacks are empty.
 */
package app.kyc.personalinfo

import android.text.Editable
import android.text.TextWatcher
import id.co.alrozo.usstock.kyc.ui.personal.PersonalInfoFragment

class IncomeTextWatcher(private val fragment: PersonalInfoFragment) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // afterTextChanged gives the complete new text, so the form always holds the whole value.
        fragment.viewModel.form.employerName = s.toString()
        fragment.viewModel.validateForm()
    }
}
