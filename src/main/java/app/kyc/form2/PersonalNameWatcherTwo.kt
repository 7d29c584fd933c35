/*
 * Saves the alamatTwo field on each edit through restoreReset. It then runs checkingComplete on
 * the personal view model.
 */
package app.kyc.form2

import android.text.Editable
import android.text.TextWatcher
import id.co.alrozo.feature.kyc.ui.steptwo.PersonalFragment

class PersonalNameWatcherTwo(private val fragment: PersonalFragment) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        with(fragment) {
            // `also` returns the view model, so `with` yields it and checkingComplete runs on it.
            // A null editable is stored as "null".
            personalViewModel.also { it.singleton.restoreReset(requireContext(), alamatTwo = editable.toString()) }
        }.checkingComplete(fragment.requireContext())
    }
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
    override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
}
