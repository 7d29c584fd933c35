/*
 * Text watcher whose afterTextChanged copies each edit of the number field into the fragment's
 * idCardNumber and the form view model's nik, then revalidates. The other two callbacks do
 * nothing.
 */
package identity

import android.text.Editable
import android.text.TextWatcher
import id.co.alrozo.feature.kyc.ui.stepone.result.identity.IdentityFragment
import ui.binding4.IdentityLayoutBinding

class NikTextWatcher(
    private val fragment: IdentityFragment,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val str = s.toString()
        fragment.idCardNumber = str
        fragment.formViewModel.nik.value = str
        fragment.formViewModel.validate((fragment.binding as IdentityLayoutBinding).etNik.text.toString())
    }
}
