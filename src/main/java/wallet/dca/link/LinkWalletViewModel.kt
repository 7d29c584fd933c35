/*
 * Holds the chosen payment account and the link request's state. state refers to the same LiveData
 * object as _state, so values posted through _state reach observers of state.
 */
package wallet.dca.link

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResult
import app.dca.model.DcaPaymentOption
import app.dca.model.DcaWalletSubscription
import listeners.ItemActionListener

class LinkWalletViewModel(val repository: ItemActionListener) : ViewModel() {

    var account: DcaPaymentOption? = null

    var _state = MutableLiveData<ApiResult<DcaWalletSubscription>>()
    val state: MutableLiveData<ApiResult<DcaWalletSubscription>> = _state

    /**
     * Returns the value of the first contentConnectWallet entry whose key equals the given key. It
     * returns an empty string when there is no account, no list, no matching entry, or the match
     * has a null value.
     */
    fun findValueByKey(key: String): String {
        account?.let {
            it.contentConnectWallet?.find { connectWallet ->
                connectWallet.key == key
            }?.value?.let { value ->
                return value
            }
        }
        return ""
    }
}
