package app.kyc.personalinfo

import android.text.Editable
import android.text.TextWatcher
import id.co.alrozo.usstock.kyc.ui.personal.PersonalInfoFragment

class PostalCodeTextWatcher(private val fragment: PersonalInfoFragment) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * Every edit overwrites the mother's name (the field this watcher is attached to) and triggers a
     * full form validation.
     */
    override fun afterTextChanged(s: Editable?) {
        fragment.viewModel.form.mothersName = s.toString()
        fragment.viewModel.validateForm()
    }
}
