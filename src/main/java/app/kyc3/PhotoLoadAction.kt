/*
 * Stores the reviewed camera model on the confirm-data activity and shows its idcard photo.
 */
package app.kyc3

import com.bumptech.glide.Glide
import id.co.alrozo.feature.kyc.ui.confirmdata.ConfirmDataActivity
import app.model.ReviewCameraDto
import ui.binding4.FormWithToolbarBinding

class PhotoLoadAction(val activity: ConfirmDataActivity) : (ReviewCameraDto?) -> Unit {
    override fun invoke(model: ReviewCameraDto?) {
        activity.kycMode = model
        val path = model?.idcardPhotoPath
        // The model is stored even when null, but an image is loaded only for a non-blank path, so
        // a blank path keeps the current image.
        if (path != null && !path.isBlank()) {
            Glide.with(activity).asDrawable().load(path).into((activity.binding as FormWithToolbarBinding).image)
        }
    }
}
