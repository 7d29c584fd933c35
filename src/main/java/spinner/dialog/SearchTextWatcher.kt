/*
 * Sends each edit of the sheet's text field, trimmed, to the sheet's otherInput and listener, then
 * calls hideError(2). Only afterTextChanged does any work.
 */
package spinner.dialog

import android.text.Editable
import android.text.TextWatcher
import id.co.alrozo.core.core_common.shared_component.spinnerbottomsheet.SpinnerBottomSheet

class SearchTextWatcher(private val sheet: SpinnerBottomSheet) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        sheet.otherInput = s.toString().trim()
        sheet.listener?.onMessage(s.toString().trim())
        sheet.hideError(2)
    }

    //region Unused
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    //endregion
}
