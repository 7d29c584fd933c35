/*
 * Receives the result of compressing the cropped photo to Base64. Loading is hidden first on every
 * path. When isGotError is true, the image is sent as a PNG data URI through the crop view model,
 * with state set to Empty beforehand; otherwise a too-large toast is shown. onFailed shows the
 * given message instead.
 */
package account.photo

import app.api4.ApiResult
import app.invited.model.EditPhotoModel
import app.util.ImageFileHelper
import id.co.alrozo.account.R
import id.co.alrozo.feature.account.ui.setting_account.previewzoomimage.CropZoomImageActivity
import toast.ToastHelper

class ProfilePhotoUploadCallback(private val activity: CropZoomImageActivity) : ImageFileHelper.Base64Callback {
    override fun onCompressed(
        message: String,
        base64: String?,
        photoPath: String?,
        isGotError: Boolean
    ) {
        activity.dismissLoading()
        if (isGotError) {
            // Example: a base64 value of "abc" becomes "data:image/png;base64,abc".
            val model = EditPhotoModel("data:image/png;base64,$base64")

            activity.viewModel.apply {
                state.value = ApiResult.Empty()
                // ViewModelUploadCallback writes Success or Failure back to this same state, where
                // UploadStateObserver handles it.
                repository.sendRequest(model, ViewModelUploadCallback(this))
            }
        } else {
            ToastHelper.showToast(
                activity,
                activity.getString(R.string.photo_is_to_large),
                102
            )
        }
    }

    override fun onFailed(message: String?) {
        activity.dismissLoading()
        ToastHelper.showToast(
            activity,
            message ?: "",
            102
        )
    }

}
