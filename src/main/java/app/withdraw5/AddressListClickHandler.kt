/*
 * Opens the address list screen when the bound view is clicked. It passes the coin, the withdrawal
 * method, the network and the memo settings from the step-one activity as string extras. The
 * result comes back through the activity's recipientLauncher.
 */
package app.withdraw5

import android.content.Intent
import android.view.View
import id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_1.CoinWDStep1Activity

class AddressListClickHandler(private val activity: CoinWDStep1Activity) : (View) -> Unit {
    override fun invoke(view: View) {
        // Each value goes through toString(), so a null field arrives as the text "null" rather
        // than as a missing extra.
        val bundle = mapOf(
            "coin_name" to activity.coinName.toString(),
            "img" to activity.coinImageUrl.toString(),
            "method_wd" to activity.methodWd.toString(),
            "WITHDRAW_CONFIRMATION_NETWORK" to activity.networkName.toString(),
            "WITHDRAW_CONFIRMATION_NETWORK_ID" to activity.networkId.toString(),
            "WITHDRAW_CONFIRMATION_MEMO_FIELD_NAME" to activity.memoFieldName.toString(),
            "WITHDRAW_CONFIRMATION_IS_MEMO_REQUIRE" to activity.memoRequired.toString()
        )
        activity.recipientLauncher.launch(Intent().apply {
            setClassName(activity.packageName, "id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.list.CoinListAddressActivity")
            bundle.forEach { (k, v) -> putExtra(k, v) }
        })
    }
}
