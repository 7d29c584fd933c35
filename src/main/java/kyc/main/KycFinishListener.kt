/*
 * Closes the KYC activity whenever the listener fires, ignoring the value passed.
 */
package kyc.main

import app.listeners.ValueListener
import id.co.alrozo.usstock.kyc.ui.main.KycMainActivity

class KycFinishListener(
    private val activity: KycMainActivity
) : ValueListener {

    override fun onValue(data: Any?) {
        activity.finish()
    }
}
