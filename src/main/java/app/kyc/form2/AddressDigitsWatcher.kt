/*
 * Keeps the postal-code input digits-only and saves it on each edit. onTextChanged strips
 * non-digits and rewrites the field. afterTextChanged stores the digits as the postal code and
 * reruns the completeness check.
 */
package app.kyc.form2

import android.text.Editable
import android.text.TextWatcher
import id.co.alrozo.feature.kyc.ui.steptwo.AddressFragment
import ui.binding4.ScrollFormBinding
import app.kycform.updateAddress

class AddressDigitsWatcher(
    private val binder: ScrollFormBinding,
    private val fragment: AddressFragment
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        editable?.let { s ->
            val filtered = s.toString().replace("[^0-9]".toRegex(), "")
            val addressViewModel = fragment.addressViewModel
            addressViewModel.singleton.updateAddress(fragment.requireContext(), postalCode = filtered)
            addressViewModel.checkingComplete(fragment.requireContext())
        }
    }
    override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
        // For "12a4" the field is reset to "124" with the cursor at the end. The setText call
        // fires the watcher again, but "124" matches \d*, so it stops there.
        if (charSequence != null && !charSequence.matches("\\d*".toRegex())) {
            val filtered = charSequence.replace("[^0-9]".toRegex(), "")
            if (filtered != charSequence.toString()) { binder.addressInput.setText(filtered); binder.addressInput.setSelection(filtered.length) }
        }
    }
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
}
