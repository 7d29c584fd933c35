/*
 * Suspending collector for CoinAddAddressActivity. Because repeatOnLifecycle reruns its block on
 * each return to RESUMED, invoke returns only once the activity is destroyed.
 */
package id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.add

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class AddAccountFailedCollector(private val activity: CoinAddAddressActivity) {
    // While resumed, shows the helper; its action closes the screen with RESULT_OK
    suspend operator fun invoke(){
        activity.repeatOnLifecycle(Lifecycle.State.RESUMED){
            activity.helper.showBiometricDisabledDialog {
                activity.helper.dismiss()
                // setResult must come before finish so the caller gets RESULT_OK.
                activity.setResult(Activity.RESULT_OK,Intent())
                activity.finish()
            }
        }
    }
}
