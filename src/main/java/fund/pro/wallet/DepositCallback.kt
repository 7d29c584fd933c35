/*
 * Next step after the verification check from DepositClickLambda: it records the deposit init
 * event and opens the deposit method list activity by class name, showing a toast if the launch
 * fails.
 */
package fund.pro.wallet

import account.unlock.VerificationListener
import android.content.Intent
import android.widget.Toast
import id.co.alrozo.R
import id.co.alrozo.feature.fund.pro.ui.WalletProFragment

class DepositCallback(private val fragment: WalletProFragment) : VerificationListener {
    override fun onSuccess() {}

    override fun onFailure(message: String) {}

    override fun onCancel() {
        // The event is recorded before the launch attempt, so it is sent even when the activity
        // fails to open.
        fragment.handleMaInitEvent("ma_deposit_init")
        val context = fragment.requireContext()
        try {
            Intent().apply {
                setClassName(context.packageName, "id.co.alrozo.feature.wallet_idr.ui.deposit.method_list.DepositMethodListActivity")
            }.also { context.startActivity(it) }
        } catch (e: Exception) {
            Toast.makeText(context, R.string.page_not_found, Toast.LENGTH_SHORT).show()
        }
    }
}
