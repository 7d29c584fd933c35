/*
 * Wraps a ParentActivity as a no-argument function, so any code that takes a () -> Unit callback
 * can open that activity's cancel dialog.
 */
package app.kyc.listener

import id.co.alrozo.feature.kyc.ui.kycparent.ParentActivity

class KycRetryAction(private val activity: ParentActivity) : () -> Unit {

    /**
     * Shows the cancellation dialog.
     */
    override fun invoke() {
        activity.showCancelDialog()
    }
}
