/*
 * Stores every label edit in the view model, then picks the validation by mode.
 */
package addaddress

import android.text.Editable
import android.text.TextWatcher
import id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.add.CoinAddAddressActivity

class LabelInputWatcher(private val activity: CoinAddAddressActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable) {
        activity.viewModel.updateState(label = s.toString())
        // Outside edit mode the whole form is checked for the withdrawal method. In edit mode only
        // the address validation runs.
        if (!activity.editMode) {
            activity.viewModel.validateByType(activity.methodWithdrawCoin)
        } else {
            activity.viewModel.validateAddress()
        }
    }
}
