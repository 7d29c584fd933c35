package confirmation

import app.api3.ApiClient
import id.co.alrozo.ui.main.account.recovery.recoveryemailconfirmation.RecoveryEmailConfirmationActivity

/**
 * The account-recovery email screen's resend: the client its request goes through, and the state
 * of the last request (cleared before each new one).
 */
class EmailConfirmationHandler(@JvmField val activity: RecoveryEmailConfirmationActivity) {
    @JvmField
    val state: MutableMap<String, String> = HashMap()

    @JvmField
    val apiClient: ApiClient = ApiClient(activity)
}
