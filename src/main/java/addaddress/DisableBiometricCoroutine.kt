/*
 * Each time the activity reaches RESUMED, this shows the biometric-disabled dialog, and the
 * dialog's callback disables biometrics through the helper.
 */
package addaddress

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.add.CoinAddAddressActivity
import kotlinx.coroutines.launch

internal fun CoinAddAddressActivity.disableBiometric() {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.RESUMED) {
            this@disableBiometric.helper.showBiometricDisabledDialog {
                this@disableBiometric.helper.disableBiometric()
            }
        }
    }
}
