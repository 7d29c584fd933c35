/*
 * Sends each edit of the number field to the immigration view model. After every change it passes
 * the whole current text as kitasNumber, together with the fragment's context. The other two
 * callbacks do nothing.
 */
package kyc.immigration.listeners

import android.text.Editable
import android.text.TextWatcher
import id.co.alrozo.feature.kyc.ui.stepone.result.immigration.ImmigrationDocumentFragment

internal class ImmigrationDocumentTextWatcher(
    private val fragment: ImmigrationDocumentFragment
) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        // requireContext throws if the fragment is not attached to a context.
        fragment.immigrationViewModel.updateFormData(requireContext = fragment.requireContext(), kitasNumber = editable.toString())
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
}
