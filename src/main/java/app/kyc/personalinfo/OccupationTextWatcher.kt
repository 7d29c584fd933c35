/*
 * On every edit, it stores the watched field's full text as the form's spouseName and revalidates.
 * The other callbacks do nothing.
 */
package app.kyc.personalinfo

import android.text.Editable
import android.text.TextWatcher
import id.co.alrozo.usstock.kyc.ui.personal.PersonalInfoFragment

class OccupationTextWatcher(private val fragment: PersonalInfoFragment) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // afterTextChanged gives the finished text, so the whole value replaces the old one.
        fragment.viewModel.form.spouseName= s.toString()
        fragment.viewModel.validateForm()
    }
}
