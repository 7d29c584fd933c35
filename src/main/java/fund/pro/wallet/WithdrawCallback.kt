/*
 * Next step after the verification check from WithdrawClickLambda: it records the withdraw init
 * event and opens WithdrawActivity by class name with the active balance, in a new task.
 */
package fund.pro.wallet

import account.unlock.VerificationListener
import android.content.Intent
import app.navigation2.NavigationHelper
import id.co.alrozo.feature.fund.pro.ui.WalletProFragment

class WithdrawCallback(private val fragment: WalletProFragment) : VerificationListener {
    override fun onSuccess() {}

    override fun onFailure(message: String) {}

    override fun onCancel() {
        fragment.handleMaInitEvent("ma_withdraw_init")
        val data: HashMap<String, String> = hashMapOf()
        // assetValue is filled by DataStateHandler; before any successful load it is null and "0"
        // is sent.
        data.put("active_balance", fragment.assetValue ?: "0")
        val context = fragment.requireContext()
        NavigationHelper.startActivityWithFlags(context, "id.co.alrozo.feature.fund.wd.idr.ui.WithdrawActivity", Intent.FLAG_ACTIVITY_NEW_TASK, data)
    }
}
