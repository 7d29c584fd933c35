/*
 * Verification listener that ignores success and failure and, on cancel, launches the deposit
 * method list activity by class name within the app's own package.
 */
package app.home

import android.content.Intent
import android.widget.Toast
import id.co.alrozo.R
import id.co.alrozo.feature.home.pro.ui.HomeFragment
import account.unlock.VerificationListener

internal class DepositMethodListNavigator(private val fragment: HomeFragment) : VerificationListener {
    override fun onSuccess() {}
    override fun onFailure(message: String) {}
    override fun onCancel() {
        val context = fragment.requireContext()
        // The activity is addressed by a string name, so a class that cannot be started only shows
        // up at launch as an exception; the catch turns any such exception into a short
        // page-not-found toast.
        try {
            val intent = Intent().apply {
                setClassName(
                    context.packageName,
                    "id.co.alrozo.feature.wallet_idr.ui.deposit.method_list.DepositMethodListActivity"
                )
            }
            context.startActivity(intent)
        } catch (_: Exception) {
            Toast.makeText(context, R.string.page_not_found, Toast.LENGTH_SHORT).show()
        }
    }
}
