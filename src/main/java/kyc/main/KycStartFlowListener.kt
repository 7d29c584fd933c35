package kyc.main

import android.app.Dialog
import app.listeners.ValueListener
import id.co.alrozo.usstock.kyc.ui.main.KycMainActivity

class KycStartFlowListener(
    private val activity: KycMainActivity
) : ValueListener {

    override fun onValue(data: Any?) {
        // The failure dialog's "Try again": it closes, and a new failure shows a new one.
        (data as? Dialog)?.dismiss()
        activity.viewModel.run {
            // Repeats the config fetch from KycViewModel's init, reporting through
            // KycDataCallback.
            kycRepository.fetchKycConfig(KycDataCallback(this))
        }
    }
}
