/*
 * Handles the add button of the address list screen in one of two ways. In edit mode, it copies
 * addressList into allAddresses and turns that order into reorder entries in networkList. It then
 * refreshes the adapter, sends the reorder through the view model's repo with results going to
 * setResult, and leaves edit mode. Otherwise, it packs the screen's coin, network, memo and method
 * fields, plus JSON copies of the exchange and wallet lists, into extras and starts the
 * add-address screen through selectAddressLauncher.
 */
package app.address.list

import android.content.Intent
import android.view.View
import app.withdraw.model.RequestReorder
import app.api4.ApiResult
import com.google.gson.Gson
import id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.list.CoinListAddressActivity

class AddAddressClickHandler(
    private val activity: CoinListAddressActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        if (activity.isEditMode) {

            // allAddresses is overwritten with addressList, so both the request and the adapter
            // follow addressList's current order.
            activity.allAddresses.clear()
            activity.allAddresses.addAll(activity.addressList)

            // Build the reorder request from the current order
            val networkListSize = activity.allAddresses.size
            // Each entry pairs an address id with its index as a string: addresses A, B, C add
            // (A,"0"), (B,"1"), (C,"2"). Entries are appended, and SetAddressListObserver clears
            // networkList only after a successful set.
            for (i in 0 until networkListSize) {
                val addressData = activity.allAddresses[i]
                activity.networkList.add(RequestReorder(addressData.id, i.toString()))
            }

            activity.adapter?.let { adapter ->
                adapter.addresses.clear()  // Clear OLD list first
                adapter.addresses.addAll(activity.allAddresses)  // Add NEW list
                adapter.notifyDataSetChanged()
            }

            // Call API
            val viewModel = activity.viewModel
            val listAddress = activity.networkList
            // Empty is posted first so setResult shows a pending state until RemoveAddressCallback
            // posts Success or Failure to the same LiveData.
            viewModel.setResult.value = ApiResult.Empty()
            viewModel.repo.reorderAddresses(listAddress, RemoveAddressCallback(viewModel))
            activity.toggleEditMode()
        } else {
            val navigationExtras = HashMap<String, String>()

            // Populate basic fields
            navigationExtras["coin_name"] = (activity.coinName ?: "")
            navigationExtras["img"] = (activity.coinImage ?: "")
            navigationExtras["method_wd"] = activity.withdrawMethod.toString()
            navigationExtras["WITHDRAW_CONFIRMATION_NETWORK_ID"] = (activity.networkId ?: "")
            navigationExtras["WITHDRAW_CONFIRMATION_NETWORK"] = (activity.network ?: "")
            navigationExtras["WITHDRAW_CONFIRMATION_MEMO_FIELD_NAME"] = (activity.memoFieldName ?: "")
            navigationExtras["WITHDRAW_CONFIRMATION_IS_MEMO_REQUIRE"] = (activity.memoRequireFlag ?: "")
            navigationExtras["exchange"] = Gson().toJson(activity.exchangeList)
            navigationExtras["wallet"] = Gson().toJson(activity.walletList)

            val launcher = activity.selectAddressLauncher
            val context = activity.context
            // The target activity is named by string under the context's package name; with no
            // context the launcher is handed a null intent.
            val intent = if (context != null) {
                Intent().apply {
                    setClassName(
                        context.packageName,
                        "id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.add.CoinAddAddressActivity"
                    )
                    for ((key, value) in navigationExtras) {
                        putExtra(key, value)
                    }
                }
            } else {
                null
            }
            launcher.launch(intent, null)
        }
    }
}
