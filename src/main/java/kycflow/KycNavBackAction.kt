package kycflow

import id.co.alrozo.feature.kyc.ui.kycparent.ParentActivity

/** The KYC parent's toolbar back: asks whether to leave the KYC flow. */
class KycNavBackAction(private val activity: ParentActivity) : () -> Unit {
    override fun invoke() {
        activity.showCancelDialog()
    }
}
