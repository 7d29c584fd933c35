package app.kyc.form2

import android.text.Editable
import android.text.TextWatcher
import app.kycform.updateAddress
import id.co.alrozo.feature.kyc.ui.steptwo.AddressFragment

class AddressFieldWatcher(private val fragment: AddressFragment) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
    override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        // Stores the text as the address, then rechecks completeness. A null editable is stored
        // as "null".
        fragment.addressViewModel.also { it.singleton.updateAddress(fragment.requireContext(), address = editable.toString()) }
            .checkingComplete(fragment.requireContext())
    }
}
