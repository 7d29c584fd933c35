package app.dialog3

import app.network.TextResultCallback

/**
 * Answer to the re-KYC dialog: the top button ("top") starts KYC verification again on the
 * helper's context; "bot" skips it, and the already dismissed dialog is all that happens.
 */
class KycSkipListener(private val helper: DialogHelper) : TextResultCallback {
    override fun onResult(result: String) {
        if (result == "top") {
            AppHelper.startKycVerification(helper.context)
        }
    }
}
