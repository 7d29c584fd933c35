package observers

import app.api4.ApiResult
import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationBaseActivity

/**
 * Follows a verification flow's pending request (pendingState): loading while it runs, the
 * verification result handed back once it succeeds, and the error on the current option when it
 * fails. [kind] is the observer slot the activity registers it under.
 */
class PendingStateObserver(
    private val activity: VerificationBaseActivity,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        when (state) {
            is ApiResult.Empty<*> -> activity.showLoading(true)
            is ApiResult.Success<*> -> activity.finishWithResult()
            is ApiResult.Failure<*> -> {
                activity.dismissLoading()
                activity.getCurrentFragment()?.showError(state.message ?: "")
            }
        }
    }
}
