/*
 * Opens the first authenticator setup screen by its class name inside the app's own package. If
 * starting that activity throws, a page-not-found toast is shown instead.
 */
package addaddress

import android.content.Intent
import android.widget.Toast
import app.listeners.ClickListener
import id.co.alrozo.R
import id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.add.CoinAddAddressActivity

class GoogleAuthClickListener(private val activity: CoinAddAddressActivity) : ClickListener {
    override fun onClick() {
        val componentName = "id.co.alrozo.ui.shared.twoFactor.google_auth_step.google_auth_step_1.GoogleAuthStep1Activity"
        val context = activity

        try {
            val intent = Intent()
            // The target is resolved by name at runtime rather than by class reference.
            intent.setClassName(context.packageName, componentName)
            context.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(context, R.string.page_not_found, Toast.LENGTH_SHORT).show()
        }
    }
}
