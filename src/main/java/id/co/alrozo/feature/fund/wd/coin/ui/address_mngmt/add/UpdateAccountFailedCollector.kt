/*
 * Suspending collector that CoinAddAddressActivity runs from a coroutine. It stays suspended until
 * the activity is destroyed, and the dialog is shown again on every resume.
 */
package id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.add

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class UpdateAccountFailedCollector(private val activity: CoinAddAddressActivity) {
    // While resumed, shows the helper; its action closes the screen with RESULT_OK
    suspend operator fun invoke(){
        activity.repeatOnLifecycle(Lifecycle.State.RESUMED){
            activity.helper.showBiometricDisabledDialog {
                activity.helper.dismiss()
                // The result is set before finish so that it reaches the calling screen.
                activity.setResult(Activity.RESULT_OK,Intent())
                activity.finish()
            }
        }
    }
}
