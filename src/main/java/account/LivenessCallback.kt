package account

import account.unlock.VerificationListener
import app.navigation2.startActivity
import id.co.alrozo.feature.account.ui.setting_account.myprofile.MyProfileActivity
import toast.ToastHelper

/**
 * The profile screen's liveness check before a data change: [targetClassName] is the change
 * screen asked for (as the row listeners name it). Once the check passes that screen opens in its
 * liveness mode (CHANGE_DATA_LIVENESS), as the rows open it directly; a failure shows its message;
 * a cancel leaves the profile as it is.
 */
class LivenessCallback(
    private val activity: MyProfileActivity,
    private val targetClassName: String
) : VerificationListener {
    override fun onSuccess() {
        activity.context?.startActivity(targetClassName, mapOf("CHANGE_DATA" to "CHANGE_DATA_LIVENESS"))
    }

    override fun onFailure(message: String) {
        activity.context?.let { if (message.isNotBlank()) ToastHelper.showToast(it, message, 102) }
    }

    override fun onCancel() {}
}
