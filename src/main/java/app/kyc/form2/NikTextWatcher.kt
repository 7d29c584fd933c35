/*
 * Resets the NIK field after every edit by restoring the valid background and hiding the label.
 * This clears the error that NikSubmitClickListener shows when the length is wrong.
 */
package app.kyc.form2

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import id.co.alrozo.feature.kyc.ui.steptwo.ValidateNikDateActivity
import unnamed.InputFieldStyles

class NikTextWatcher(
    private val activity: ValidateNikDateActivity
) : TextWatcher {
    /**
     * Only the state after an edit matters, so the other two TextWatcher hooks do nothing.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val DEFAULT_FLAG = ValidateNikDateActivity.DEFAULT_FLAG
        // Any edit, even one that leaves the length wrong, clears the error, so it only comes back
        // on the next submit.
        InputFieldStyles.setValidBackground(activity.binding.secondInput)
        activity.binding.label.visibility = View.GONE
    }
}

/** The NIK check screen's views under the names this file reads them by: its binding is a CustomBoxFormBinding. */
private val androidx.viewbinding.ViewBinding.secondInput get() = (this as ui.binding4.CustomBoxFormBinding).secondInput
private val androidx.viewbinding.ViewBinding.label get() = (this as ui.binding4.CustomBoxFormBinding).label
