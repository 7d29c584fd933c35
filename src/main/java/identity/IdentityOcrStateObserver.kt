/*
 * Observer for the option list request. Empty shows the progress indicator, and every other
 * outcome calls refreshActivity first. A successful list is stored and passed to the camera
 * permission request only while mode is 2, which KredibleOptionClickListener sets. A failure shows
 * its message as a toast.
 */
package identity

import app.api4.ApiResult
import toast.ToastHelper
import id.co.alrozo.feature.kyc.ui.stepone.result.identity.IdentityFragment

/** Reacts to the option list result. */
class IdentityOcrStateObserver(
    private val fragment: IdentityFragment,
) : Function1<ApiResult<*>?, Unit> {
    override fun invoke(result: ApiResult<*>?) {
        when (result) {
            is ApiResult.Empty -> fragment.setProgressVisible(true)
            is ApiResult.Success<*> -> {
                fragment.refreshActivity()
                (result.data as List<*>?)?.let {
                    if (fragment.mode == 2) {
                        fragment.cardTypes = it
                        fragment.requestCameraPermission(it)
                    }
                }
            }
            is ApiResult.Failure -> {
                fragment.refreshActivity()
                ToastHelper.showToast(fragment.hostContext, result.message ?: "", 102)
            }
            else -> {
                fragment.refreshActivity()
            }
        }
    }
}
