package kyc.main

import app.listeners.ValueListener
import id.co.alrozo.usstock.kyc.ui.main.KycMainActivity

class KycStartFlowListener(
    private val activity: KycMainActivity
) : ValueListener {

    override fun onValue(data: Any?) {
        activity.viewModel.run {
            // Repeats the config fetch from KycViewModel's init, reporting through
            // KycDataCallback.
            kycRepository.fetchKycConfig(KycDataCallback(this))
        }
    }
}
