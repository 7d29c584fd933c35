package app.dialog3

import app.network.TextResultCallback

/**
 * Answer to the first-time KYC dialog: the top button ("top") starts KYC verification on the
 * helper's context; the bottom one only closes the dialog, which DialogHelper has already done.
 */
class KycStartListener(private val helper: DialogHelper) : TextResultCallback {
    override fun onResult(result: String) {
        if (result == "top") {
            AppHelper.startKycVerification(helper.context)
        }
    }
}
