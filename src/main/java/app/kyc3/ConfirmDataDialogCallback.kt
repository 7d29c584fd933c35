/*
 * Receives the outcome of compressing the captured photo on the confirm-data screen. Loading is
 * dismissed in every case: a success saves the identity photo through the view model, and a
 * failure shows the message as a toast.
 */
package app.kyc3

import android.content.Context
import app.util.ImageFileHelper
import id.co.alrozo.feature.kyc.ui.confirmdata.ConfirmDataActivity
import toast.ToastHelper

class ConfirmDataDialogCallback(
    val activity: ConfirmDataActivity,
    val context: Context
) : ImageFileHelper.Base64Callback {
    override fun onCompressed(message: String, path: String?, key: String?, success: Boolean) {
        activity.dismissLoading()
        if (success) {
            val vm = activity.viewModel
            val optionValue = activity.credibleOption?.value
            val optionName = activity.credibleOption?.name
            // A null compressed path is passed on as an empty string.
            vm.saveIdentityPhoto(context, optionValue, optionName, activity.photoPath,path.orEmpty())
        } else {
            ToastHelper.showToast(context, message, 104)
        }
    }

    override fun onFailed(message: String?) {
        activity.dismissLoading()
        ToastHelper.showToast(context, message ?: "", 104)
    }
}
